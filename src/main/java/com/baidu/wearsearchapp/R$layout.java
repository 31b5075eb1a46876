package com.baidu.wearsearchapp;

/**
 * Resource IDs for layout files. Each value packs package 0x7F, type 0x03 and an entry index, so
 * 2130903040 is 0x7F030000 and each later layout adds one. These are compile-time constants: code
 * that uses them keeps its own copy of the number and must be rebuilt when a value changes.
 */
public final class R$layout {
    public static final int activity_first_luanch = 2130903040;
    public static final int activity_main = 2130903041;
    public static final int activity_mobile = 2130903042;
    public static final int activity_recognize = 2130903043;
    public static final int confirmation_activity_layout = 2130903044;
    public static final int dialog_message = 2130903045;
    public static final int dismiss_overlay = 2130903046;
    public static final int fragment_evaluation = 2130903047;
    public static final int fragment_message = 2130903048;
    public static final int fragment_order = 2130903049;
    public static final int fragment_personal = 2130903050;
    public static final int layout_about = 2130903051;
    public static final int layout_download = 2130903052;
    public static final int layout_gift = 2130903053;
    public static final int layout_loading_dialog = 2130903054;
    public static final int layout_news = 2130903055;
    public static final int layout_quick_to_use = 2130903056;
    public static final int layout_setting = 2130903057;
    public static final int layout_splash = 2130903058;
    public static final int layout_tab_viewpager = 2130903059;
    public static final int layout_tips = 2130903060;
    public static final int layout_toast_dialog = 2130903061;
    public static final int layout_use_detail = 2130903062;
    public static final int layout_use_guide = 2130903063;
    public static final int layout_use_guide_first = 2130903064;
    public static final int layout_video = 2130903065;
    public static final int loading_page = 2130903066;
    public static final int lv_header = 2130903067;
    public static final int main_activity = 2130903068;
    public static final int main_tab_item_view = 2130903069;
    public static final int main_tab_layout = 2130903070;
    public static final int tab_host = 2130903071;
    public static final int tab_view = 2130903072;
    public static final int title_bar_common = 2130903073;
    public static final int watch_card_content = 2130903074;
    public static final int wrist_list_item = 2130903075;
    public static final int wrist_pop_list = 2130903076;
}
