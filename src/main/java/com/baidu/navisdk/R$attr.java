/*
 * Six attribute ids, 2130771968 to 2130771973; R$styleable copies them, ascending by value, into
 * its CircleProgressImageView array.
 */
package com.baidu.navisdk;

public final class R$attr {
    public static final int fill = 2130771969;
    public static final int inside_interval = 2130771972;
    public static final int max = 2130771968;
    public static final int paint_color = 2130771971;
    public static final int paint_width = 2130771970;
    public static final int text_color = 2130771973;

    public R$attr() {
    }
}
