/*
 * Six dimension ids filling 2131034112 to 2131034117; the three nsdk_indicator_* values
 * (2131034113 to 2131034115) come before the two header/footer paddings, though the names sort the
 * other way.
 */
package com.baidu.navisdk;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131034112;
    public static final int nsdk_header_footer_left_right_padding = 2131034116;
    public static final int nsdk_header_footer_top_bottom_padding = 2131034117;
    public static final int nsdk_indicator_corner_radius = 2131034114;
    public static final int nsdk_indicator_internal_padding = 2131034115;
    public static final int nsdk_indicator_right_padding = 2131034113;

    public R$dimen() {
    }
}
