/*
 * Nineteen color ids listed by name but filling 2131099648 through 2131099666, each value used
 * once, so field order and value order differ.
 */
package com.baidu.navisdk;

public final class R$color {
    /**
     * bnav_newer_guide_dialog takes the lowest value, 2131099648, while the nsdk_color_download*
     * and downloaded/downloading entries sit together from 2131099656 up to 2131099666.
     */
    public static final int bnav_newer_guide_dialog = 2131099648;
    public static final int nsdk_color_common_black = 2131099649;
    public static final int nsdk_color_download_btn_text_selector = 2131099664;
    public static final int nsdk_color_download_error = 2131099663;
    public static final int nsdk_color_download_list_def = 2131099657;
    public static final int nsdk_color_download_list_press = 2131099656;
    public static final int nsdk_color_download_list_selector_bg = 2131099665;
    public static final int nsdk_color_download_newversion = 2131099661;
    public static final int nsdk_color_download_normal = 2131099660;
    public static final int nsdk_color_download_suspend = 2131099662;
    public static final int nsdk_color_download_tab_bar = 2131099666;
    public static final int nsdk_color_downloaded = 2131099658;
    public static final int nsdk_color_downloading = 2131099659;
    public static final int nsdk_color_list_section_color = 2131099655;
    public static final int nsdk_color_od_bg_list_test = 2131099654;
    public static final int nsdk_color_od_bg_list_transparent = 2131099653;
    public static final int nsdk_color_od_bg_progressbar_blue = 2131099650;
    public static final int nsdk_color_od_home_card_text = 2131099651;
    public static final int nsdk_color_od_home_card_text_night = 2131099652;

    public R$color() {
    }
}
