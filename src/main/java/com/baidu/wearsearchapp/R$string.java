package com.baidu.wearsearchapp;

/**
 * String resource IDs of type 0x0A. The lowest, 2131361792, is 0x7F0A0000, entry 0. Fields are
 * listed by name, not by ID, so neighbouring lines need not hold neighbouring numbers. Like every
 * resource ID here, each value is inlined where it is used.
 */
public final class R$string {
    public static final int about_baidu_watch = 2131361833;
    public static final int action_settings = 2131361819;
    public static final int app_name = 2131361818;
    public static final int cancel = 2131361831;
    public static final int check_ver = 2131361826;
    public static final int checking_update = 2131361838;
    public static final int common_google_play_services_enable_button = 2131361803;
    public static final int common_google_play_services_enable_text = 2131361802;
    public static final int common_google_play_services_enable_title = 2131361801;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131361796;
    public static final int common_google_play_services_install_button = 2131361800;
    public static final int common_google_play_services_install_text_phone = 2131361798;
    public static final int common_google_play_services_install_text_tablet = 2131361799;
    public static final int common_google_play_services_install_title = 2131361797;
    public static final int common_google_play_services_invalid_account_text = 2131361809;
    public static final int common_google_play_services_invalid_account_title = 2131361808;
    public static final int common_google_play_services_needs_enabling_title = 2131361795;
    public static final int common_google_play_services_network_error_text = 2131361807;
    public static final int common_google_play_services_network_error_title = 2131361806;
    public static final int common_google_play_services_notification_needs_installation_title = 2131361793;
    public static final int common_google_play_services_notification_needs_update_title = 2131361794;
    /**
     * The common_google_play_services and common_signin entries take entries 0 to 24, ending at
     * 2131361816. The wallet placeholder follows them at entry 25.
     */
    public static final int common_google_play_services_notification_ticker = 2131361792;
    public static final int common_google_play_services_unknown_issue = 2131361810;
    public static final int common_google_play_services_unsupported_date_text = 2131361813;
    public static final int common_google_play_services_unsupported_text = 2131361812;
    public static final int common_google_play_services_unsupported_title = 2131361811;
    public static final int common_google_play_services_update_button = 2131361814;
    public static final int common_google_play_services_update_text = 2131361805;
    public static final int common_google_play_services_update_title = 2131361804;
    public static final int common_signin_button_text = 2131361815;
    public static final int common_signin_button_text_long = 2131361816;
    public static final int download = 2131361827;
    public static final int find_new_build = 2131361825;
    public static final int force_update_hint = 2131361829;
    public static final int get_update_info_failed = 2131361840;
    public static final int hello_world = 2131361820;
    public static final int home_tab_item_evaluation_page = 2131361822;
    public static final int home_tab_item_message_page = 2131361823;
    public static final int home_tab_item_order_page = 2131361821;
    public static final int home_tab_item_personal_page = 2131361824;
    public static final int is_newest_version_now = 2131361839;
    public static final int listening = 2131361834;
    public static final int location_info_updated = 2131361835;
    public static final int network_unavaible = 2131361836;
    public static final int new_version = 2131361828;
    public static final int no_new_version = 2131361830;
    public static final int ok = 2131361832;
    /**
     * This holds the highest string ID. 2131361841 minus the 2131361792 base is entry 49 (0x31).
     */
    public static final int opened_on_watch = 2131361841;
    public static final int please_check_connection_phone_watch = 2131361837;
    public static final int wallet_buy_button_place_holder = 2131361817;
}
