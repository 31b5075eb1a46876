/*
 * Declares fifteen int constants, one per animation name, whose values run from 2130968576 to
 * 2130968590. Each is a static final int set from a literal, so Java copies the number into every
 * class that reads it at compile time; a changed value reaches those classes only after they are
 * recompiled too.
 */
package com.baidu.navisdk;

public final class R$anim {
    /**
     * Field order matches value order here: each entry is one more than the line above, so
     * cycle_interpolator holds the lowest value and rg_slide_out_top the highest.
     */
    public static final int nsdk_anim_cycle_interpolator = 2130968576;
    public static final int nsdk_anim_fade_in = 2130968577;
    public static final int nsdk_anim_fade_out = 2130968578;
    public static final int nsdk_anim_rg_desc_win_enter = 2130968579;
    public static final int nsdk_anim_rg_desc_win_exit = 2130968580;
    public static final int nsdk_anim_rg_down_in = 2130968581;
    public static final int nsdk_anim_rg_down_out = 2130968582;
    public static final int nsdk_anim_rg_menu_enter = 2130968583;
    public static final int nsdk_anim_rg_menu_exit = 2130968584;
    public static final int nsdk_anim_rg_routeinfo_slide_in_top = 2130968585;
    public static final int nsdk_anim_rg_routeinfo_slide_out_top = 2130968586;
    public static final int nsdk_anim_rg_slide_in_left = 2130968587;
    public static final int nsdk_anim_rg_slide_in_top = 2130968588;
    public static final int nsdk_anim_rg_slide_out_left = 2130968589;
    public static final int nsdk_anim_rg_slide_out_top = 2130968590;

    /**
     * Does nothing; every member is static, so no instance is needed to read the ids.
     */
    public R$anim() {
    }
}
