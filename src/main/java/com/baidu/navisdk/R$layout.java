/*
 * Seventeen layout ids that rise by one per line, from 2130903040 for nsdk_layout_common_dialog to
 * 2130903056 for the tts downloading layout, so field and value order match; each is copied into
 * its readers at compile time.
 */
package com.baidu.navisdk;

public final class R$layout {
    public static final int nsdk_layout_common_dialog = 2130903040;
    public static final int nsdk_layout_common_progress_dialog_animation = 2130903041;
    public static final int nsdk_layout_dialog = 2130903042;
    public static final int nsdk_layout_message_dialog = 2130903043;
    public static final int nsdk_layout_network_dialog = 2130903044;
    public static final int nsdk_layout_newer_guide_dialog = 2130903045;
    public static final int nsdk_layout_rg_bubble_view = 2130903046;
    public static final int nsdk_layout_rg_exitdialog_text = 2130903047;
    public static final int nsdk_layout_rg_hud_dialog = 2130903048;
    public static final int nsdk_layout_rg_hud_view = 2130903049;
    /**
     * rg_main_layout (2130903050) and rg_ui_layout (2130903055) are separate layouts with distinct
     * ids, as are nsdk_layout_dialog and nsdk_layout_common_dialog.
     */
    public static final int nsdk_layout_rg_main_layout = 2130903050;
    public static final int nsdk_layout_rg_more_horizontal_list_item = 2130903051;
    public static final int nsdk_layout_rg_route_desc_window = 2130903052;
    public static final int nsdk_layout_rg_selectpt_view = 2130903053;
    public static final int nsdk_layout_rg_space_search = 2130903054;
    public static final int nsdk_layout_rg_ui_layout = 2130903055;
    public static final int nsdk_layout_tts_downloading_layout = 2130903056;

    public R$layout() {
    }
}
