/*
 * Builds the CircleProgressImageView attribute array once, when the class initializes, and names
 * each slot's index.
 */
package com.baidu.navisdk;

public final class R$styleable {
    public static final int CircleProgressImageView_fill = 1;
    public static final int CircleProgressImageView_inside_interval = 4;
    public static final int CircleProgressImageView_max = 0;
    public static final int CircleProgressImageView_paint_color = 3;
    public static final int CircleProgressImageView_paint_width = 2;
    public static final int CircleProgressImageView_text_color = 5;
    public static final int[] CircleProgressImageView;

    static {
        // Slots must match the index constants above, e.g. index 3 holds R$attr.paint_color; the
        // attr values also rise from 2130771968 to 2130771973 across slots 0 to 5.
        int[] attrs = new int[6];
        attrs[0] = R$attr.max;
        attrs[1] = R$attr.fill;
        attrs[2] = R$attr.paint_width;
        attrs[3] = R$attr.paint_color;
        attrs[4] = R$attr.inside_interval;
        attrs[5] = R$attr.text_color;
        CircleProgressImageView = attrs;
    }

    public R$styleable() {
    }
}
