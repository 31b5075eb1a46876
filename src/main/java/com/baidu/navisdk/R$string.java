/*
 * Maps 294 string names to int ids from 2131230720 to 2131231013. Fields are sorted by name while
 * values follow another grouping, so strings that sort apart often hold adjacent values and
 * numbered names sort as text. Each is a compile-time constant copied into its readers, so
 * renumbering an entry means rebuilding them.
 */
package com.baidu.navisdk;

public final class R$string {
    /**
     * Several names ending in iknown, i_know or iknow exist with distinct ids: alert_iknown
     * 2131230860, common_alert_i_know 2131230929, rp_avoid_trafficjam_iknow 2131230859 and
     * od_alert_map_data_iknown 2131230962; each must be referenced by its exact name.
     */
    public static final int nsdk_string_alert_iknown = 2131230860;
    /**
     * The common_alert_* ids fill 2131230925 to 2131230931 in value order notification, confirm,
     * cancel, setting, i_know, delete, download.
     */
    public static final int nsdk_string_common_alert_cancel = 2131230927;
    public static final int nsdk_string_common_alert_confirm = 2131230926;
    public static final int nsdk_string_common_alert_delete = 2131230930;
    public static final int nsdk_string_common_alert_download = 2131230931;
    public static final int nsdk_string_common_alert_i_know = 2131230929;
    public static final int nsdk_string_common_alert_notification = 2131230925;
    public static final int nsdk_string_common_alert_setting = 2131230928;
    public static final int nsdk_string_cruise_camera_desc = 2131230918;
    public static final int nsdk_string_cruise_camera_distance = 2131230917;
    public static final int nsdk_string_cruise_detecting_camera = 2131230915;
    /**
     * The cruise strings take 2131230899 to 2131230923, starting with locate_begin, then
     * locate_network_error and locate_failed, and ending with the two new_guide entries, title
     * before content.
     */
    public static final int nsdk_string_cruise_locate_begin = 2131230899;
    public static final int nsdk_string_cruise_locate_failed = 2131230901;
    public static final int nsdk_string_cruise_locate_network_error = 2131230900;
    public static final int nsdk_string_cruise_mask_save_energy = 2131230913;
    public static final int nsdk_string_cruise_mileage = 2131230919;
    public static final int nsdk_string_cruise_new_guide_content = 2131230923;
    public static final int nsdk_string_cruise_new_guide_title = 2131230922;
    public static final int nsdk_string_cruise_nogps_tip = 2131230914;
    public static final int nsdk_string_cruise_not_loc = 2131230921;
    public static final int nsdk_string_cruise_try_locate = 2131230916;
    public static final int nsdk_string_cruise_unavailable = 2131230920;
    /**
     * Each cruise voice switch has a title followed by its open and then close text: speed
     * 2131230902 to 2131230904, camera 2131230905 to 2131230907, safe 2131230908 to 2131230910;
     * the camera and safe _desc entries follow at 2131230911 and 2131230912.
     */
    public static final int nsdk_string_cruise_voice_camera = 2131230905;
    public static final int nsdk_string_cruise_voice_camera_close = 2131230907;
    public static final int nsdk_string_cruise_voice_camera_desc = 2131230911;
    public static final int nsdk_string_cruise_voice_camera_open = 2131230906;
    public static final int nsdk_string_cruise_voice_safe = 2131230908;
    public static final int nsdk_string_cruise_voice_safe_close = 2131230910;
    public static final int nsdk_string_cruise_voice_safe_desc = 2131230912;
    public static final int nsdk_string_cruise_voice_safe_open = 2131230909;
    public static final int nsdk_string_cruise_voice_speed = 2131230902;
    public static final int nsdk_string_cruise_voice_speed_close = 2131230904;
    public static final int nsdk_string_cruise_voice_speed_open = 2131230903;
    /**
     * The 36 nsdk_string_dl_* ids fill the top of the range, 2131230978 to 2131231013, with the
     * two title strings lowest.
     */
    public static final int nsdk_string_dl_current_province = 2131230986;
    public static final int nsdk_string_dl_delete = 2131230983;
    public static final int nsdk_string_dl_download_all = 2131230981;
    public static final int nsdk_string_dl_is_added = 2131230990;
    /**
     * The newerguide_dlg values go title, btn, msg, tip_0flow (2131231010 to 2131231013) and the
     * newver_dlg values go title, btn_confirm, btn_cancel, msg (2131231006 to 2131231009), unlike
     * the alphabetical order shown.
     */
    public static final int nsdk_string_dl_newerguide_dlg_btn = 2131231011;
    public static final int nsdk_string_dl_newerguide_dlg_msg = 2131231012;
    public static final int nsdk_string_dl_newerguide_dlg_tip_0flow = 2131231013;
    public static final int nsdk_string_dl_newerguide_dlg_title = 2131231010;
    public static final int nsdk_string_dl_newver_dlg_btn_cancel = 2131231008;
    public static final int nsdk_string_dl_newver_dlg_btn_confirm = 2131231007;
    public static final int nsdk_string_dl_newver_dlg_msg = 2131231009;
    public static final int nsdk_string_dl_newver_dlg_title = 2131231006;
    public static final int nsdk_string_dl_notify_title = 2131231005;
    public static final int nsdk_string_dl_pause_all = 2131230982;
    public static final int nsdk_string_dl_province_list_title = 2131230985;
    public static final int nsdk_string_dl_search_hint = 2131230987;
    /**
     * The dl_state_* values run requesting 2131230991, downloading, downloaded, waiting, paused,
     * finished, updating, waiting_update, newversion, net_error 2131231000, wifi_error,
     * sdcard_error 2131231002, so field position says nothing about state order.
     */
    public static final int nsdk_string_dl_state_downloaded = 2131230993;
    public static final int nsdk_string_dl_state_downloading = 2131230992;
    public static final int nsdk_string_dl_state_finished = 2131230996;
    public static final int nsdk_string_dl_state_net_error = 2131231000;
    public static final int nsdk_string_dl_state_newversion = 2131230999;
    public static final int nsdk_string_dl_state_paused = 2131230995;
    public static final int nsdk_string_dl_state_requesting = 2131230991;
    public static final int nsdk_string_dl_state_sdcard_error = 2131231002;
    public static final int nsdk_string_dl_state_updating = 2131230997;
    public static final int nsdk_string_dl_state_waiting = 2131230994;
    public static final int nsdk_string_dl_state_waiting_update = 2131230998;
    public static final int nsdk_string_dl_state_wifi_error = 2131231001;
    public static final int nsdk_string_dl_tip_cost = 2131230989;
    public static final int nsdk_string_dl_tip_pc = 2131230988;
    public static final int nsdk_string_dl_title_downloaded = 2131230979;
    public static final int nsdk_string_dl_title_downloading = 2131230978;
    public static final int nsdk_string_dl_update = 2131230984;
    public static final int nsdk_string_dl_update_all = 2131230980;
    public static final int nsdk_string_dl_waiting_download_all = 2131231003;
    public static final int nsdk_string_dl_waiting_update_all = 2131231004;
    /**
     * nav_node_my_position 2131230821, home 2131230822 and company 2131230823 are followed by
     * route_plan_node_my_pos 2131230824, a distinct id from nav_node_my_position.
     */
    public static final int nsdk_string_nav_node_company = 2131230823;
    public static final int nsdk_string_nav_node_home = 2131230822;
    public static final int nsdk_string_nav_node_my_position = 2131230821;
    /**
     * Each calc format comes as plain then detail on adjacent values, mod 2131230806 and
     * 2131230807, result 2131230808 and 2131230809, though the names sort detail first.
     */
    public static final int nsdk_string_navi_calc_mod_detail_format = 2131230807;
    public static final int nsdk_string_navi_calc_mod_format = 2131230806;
    public static final int nsdk_string_navi_calc_result_detail_format = 2131230809;
    public static final int nsdk_string_navi_calc_result_format = 2131230808;
    public static final int nsdk_string_navi_destination_bubble_format = 2131230813;
    /**
     * The *_desc_format strings run route_node, from_node, to_node, destination, each day form
     * directly followed by its _night form, from 2131230797 to 2131230804; the four
     * *_bubble_format strings repeat that node order at 2131230810 to 2131230813.
     */
    public static final int nsdk_string_navi_destination_desc_format = 2131230803;
    public static final int nsdk_string_navi_destination_desc_format_night = 2131230804;
    /**
     * dist_const 2131230814 and time_const 2131230815 are followed by route_option, navi and
     * navi_count_down, then the two route_option_* strings at 2131230819 and 2131230820.
     */
    public static final int nsdk_string_navi_dist_const = 2131230814;
    public static final int nsdk_string_navi_from_node_bubble_format = 2131230811;
    public static final int nsdk_string_navi_from_node_desc_format = 2131230799;
    public static final int nsdk_string_navi_from_node_desc_format_night = 2131230800;
    public static final int nsdk_string_navi_navi = 2131230817;
    public static final int nsdk_string_navi_navi_count_down = 2131230818;
    public static final int nsdk_string_navi_no_name_road = 2131230805;
    public static final int nsdk_string_navi_route_node_bubble_format = 2131230810;
    public static final int nsdk_string_navi_route_node_desc_format = 2131230797;
    public static final int nsdk_string_navi_route_node_desc_format_night = 2131230798;
    public static final int nsdk_string_navi_route_option = 2131230816;
    public static final int nsdk_string_navi_time_const = 2131230815;
    public static final int nsdk_string_navi_to_node_bubble_format = 2131230812;
    public static final int nsdk_string_navi_to_node_desc_format = 2131230801;
    public static final int nsdk_string_navi_to_node_desc_format_night = 2131230802;
    public static final int nsdk_string_negative = 2131230864;
    public static final int nsdk_string_net_refresh_newbie_guide = 2131230924;
    public static final int nsdk_string_network_connect_failture = 2131230785;
    /**
     * The 46 nsdk_string_od_* ids fill 2131230932 to 2131230977, just below the dl_* block and
     * just above common_alert_*; offline_data_downloading_list holds the lowest value and
     * del_common_data_notification the highest.
     */
    public static final int nsdk_string_od_add_to_download_queue = 2131230960;
    public static final int nsdk_string_od_alert_back_no_useable_data = 2131230963;
    public static final int nsdk_string_od_alert_data_change_restart = 2131230965;
    public static final int nsdk_string_od_alert_map_data_download = 2131230961;
    public static final int nsdk_string_od_alert_map_data_iknown = 2131230962;
    public static final int nsdk_string_od_alert_useable_finish_restart = 2131230964;
    public static final int nsdk_string_od_cancel_download = 2131230936;
    public static final int nsdk_string_od_del_common_data_notification = 2131230977;
    public static final int nsdk_string_od_del_navi_data_notification = 2131230950;
    public static final int nsdk_string_od_download_all = 2131230941;
    public static final int nsdk_string_od_download_all_complete_alert = 2131230956;
    public static final int nsdk_string_od_download_complete_alert = 2131230957;
    public static final int nsdk_string_od_download_complete_toast = 2131230958;
    public static final int nsdk_string_od_download_file_md5_error = 2131230969;
    public static final int nsdk_string_od_download_finish = 2131230938;
    public static final int nsdk_string_od_download_request_fail = 2131230971;
    public static final int nsdk_string_od_download_request_net_work = 2131230972;
    public static final int nsdk_string_od_download_size = 2131230945;
    public static final int nsdk_string_od_downloading = 2131230943;
    public static final int nsdk_string_od_downloading_alert = 2131230953;
    public static final int nsdk_string_od_has_no_download_data = 2131230966;
    public static final int nsdk_string_od_is_wifi_notification = 2131230947;
    public static final int nsdk_string_od_nav_how_to_get_offline_brief = 2131230952;
    public static final int nsdk_string_od_nav_how_to_get_offline_detail = 2131230951;
    public static final int nsdk_string_od_network_unconnected = 2131230946;
    public static final int nsdk_string_od_offline_data_downloaded = 2131230935;
    public static final int nsdk_string_od_offline_data_downloaded_list = 2131230933;
    public static final int nsdk_string_od_offline_data_downloading_list = 2131230932;
    public static final int nsdk_string_od_offline_data_undownload = 2131230934;
    public static final int nsdk_string_od_pause_all = 2131230942;
    public static final int nsdk_string_od_province_and_city = 2131230944;
    public static final int nsdk_string_od_resume_download = 2131230940;
    public static final int nsdk_string_od_sdcard_error = 2131230948;
    /**
     * sdcard_status_invalid 2131230967 comes directly before sdcard_status_valid 2131230968, while
     * sdcard_error and sdcard_storage_deficiency sit lower at 2131230948 and 2131230949.
     */
    public static final int nsdk_string_od_sdcard_status_invalid = 2131230967;
    public static final int nsdk_string_od_sdcard_status_valid = 2131230968;
    public static final int nsdk_string_od_sdcard_storage_deficiency = 2131230949;
    public static final int nsdk_string_od_suspend_download = 2131230939;
    public static final int nsdk_string_od_suspending_alert = 2131230954;
    public static final int nsdk_string_od_suspending_all_alert = 2131230955;
    public static final int nsdk_string_od_title_mapdata = 2131230937;
    public static final int nsdk_string_od_title_mapdata_left = 2131230959;
    public static final int nsdk_string_od_update_complete_alert = 2131230975;
    public static final int nsdk_string_od_update_complete_alert0 = 2131230976;
    public static final int nsdk_string_od_update_suspend_alert = 2131230974;
    public static final int nsdk_string_od_updating_alert = 2131230973;
    public static final int nsdk_string_od_waiting_delete_data = 2131230970;
    /**
     * The nsdk_string_rg_* ids begin the table at 2131230720 and reach 2131230788, broken only by
     * network_connect_failture at 2131230785.
     */
    public static final int nsdk_string_rg_alert_setting = 2131230752;
    public static final int nsdk_string_rg_ar_button = 2131230740;
    public static final int nsdk_string_rg_ar_route_detail_format = 2131230779;
    public static final int nsdk_string_rg_ar_warning = 2131230741;
    public static final int nsdk_string_rg_exit_check = 2131230723;
    public static final int nsdk_string_rg_gps_not_open_and_set = 2131230751;
    public static final int nsdk_string_rg_guidance_in_process = 2131230722;
    public static final int nsdk_string_rg_hud_button = 2131230739;
    /**
     * The four its status strings run real_offline 2131230742, real_is_on, history_is_on, is_off
     * 2131230745.
     */
    public static final int nsdk_string_rg_its_history_is_on = 2131230744;
    public static final int nsdk_string_rg_its_is_off = 2131230745;
    public static final int nsdk_string_rg_its_real_is_on = 2131230743;
    public static final int nsdk_string_rg_its_real_offline = 2131230742;
    /**
     * The units run rg_minute 2131230781, last_more_than_twohours, kilometer, meter 2131230784.
     */
    public static final int nsdk_string_rg_kilometer = 2131230783;
    public static final int nsdk_string_rg_last_more_than_twohours = 2131230782;
    public static final int nsdk_string_rg_menu_get_return_btn = 2131230777;
    public static final int nsdk_string_rg_menu_its_switch = 2131230768;
    public static final int nsdk_string_rg_menu_route_detail_btn = 2131230773;
    public static final int nsdk_string_rg_menu_route_plan_btn = 2131230774;
    public static final int nsdk_string_rg_menu_set_end_pt_btn = 2131230775;
    public static final int nsdk_string_rg_menu_set_via_pt_btn = 2131230776;
    public static final int nsdk_string_rg_menu_space_search_btn = 2131230778;
    public static final int nsdk_string_rg_menu_speed_tip = 2131230769;
    public static final int nsdk_string_rg_menu_status_off = 2131230772;
    public static final int nsdk_string_rg_menu_status_on = 2131230771;
    public static final int nsdk_string_rg_menu_straight_tip = 2131230770;
    public static final int nsdk_string_rg_menu_voice_mode = 2131230767;
    /**
     * The voice mode options come first, safe 2131230764, simple, silence, with the voice_mode
     * entry itself after them at 2131230767.
     */
    public static final int nsdk_string_rg_menu_voice_mode_safe = 2131230764;
    public static final int nsdk_string_rg_menu_voice_mode_silence = 2131230766;
    public static final int nsdk_string_rg_menu_voice_mode_simple = 2131230765;
    public static final int nsdk_string_rg_meter = 2131230784;
    public static final int nsdk_string_rg_minute = 2131230781;
    public static final int nsdk_string_rg_nav_dialog_cancel = 2131230728;
    /**
     * Direction values go clockwise from north, north 2131230730, northeast, east, southeast,
     * south, southwest, west, northwest 2131230737, then unknown 2131230738, while the fields are
     * alphabetical.
     */
    public static final int nsdk_string_rg_nav_direction_east = 2131230732;
    public static final int nsdk_string_rg_nav_direction_north = 2131230730;
    public static final int nsdk_string_rg_nav_direction_northeast = 2131230731;
    public static final int nsdk_string_rg_nav_direction_northwest = 2131230737;
    public static final int nsdk_string_rg_nav_direction_south = 2131230734;
    public static final int nsdk_string_rg_nav_direction_southeast = 2131230733;
    public static final int nsdk_string_rg_nav_direction_southwest = 2131230735;
    public static final int nsdk_string_rg_nav_direction_unknown = 2131230738;
    public static final int nsdk_string_rg_nav_direction_west = 2131230736;
    /**
     * The gps_exit and gps_demo_exit strings sit at 2131230725 and 2131230726, far from the
     * matching _over strings at 2131230762 and 2131230763.
     */
    public static final int nsdk_string_rg_nav_gps_demo_exit = 2131230726;
    public static final int nsdk_string_rg_nav_gps_demo_over = 2131230763;
    public static final int nsdk_string_rg_nav_gps_exit = 2131230725;
    public static final int nsdk_string_rg_nav_gps_over = 2131230762;
    public static final int nsdk_string_rg_nav_title_tip = 2131230727;
    public static final int nsdk_string_rg_navi_status_gps_waiting = 2131230724;
    public static final int nsdk_string_rg_no_gps = 2131230754;
    public static final int nsdk_string_rg_no_name_road = 2131230720;
    public static final int nsdk_string_rg_open_gps = 2131230753;
    /**
     * In each on/off pair the on form comes first: overspeed 2131230747 then 2131230748,
     * straight_speak 2131230749 then 2131230750.
     */
    public static final int nsdk_string_rg_overspeed_off = 2131230748;
    public static final int nsdk_string_rg_overspeed_on = 2131230747;
    /**
     * The pick strings run pick_point, pick_via_point, pick_end_point at 2131230786 to 2131230788,
     * the highest rg_ values.
     */
    public static final int nsdk_string_rg_pick_end_point = 2131230788;
    public static final int nsdk_string_rg_pick_point = 2131230786;
    public static final int nsdk_string_rg_pick_via_point = 2131230787;
    /**
     * The space_search strings run failed 2131230756, network_error, ing, no_result, then
     * result_tip_head and result_tip_tail on adjacent values 2131230760 and 2131230761.
     */
    public static final int nsdk_string_rg_space_search_failed = 2131230756;
    public static final int nsdk_string_rg_space_search_ing = 2131230758;
    public static final int nsdk_string_rg_space_search_network_error = 2131230757;
    public static final int nsdk_string_rg_space_search_no_result = 2131230759;
    public static final int nsdk_string_rg_space_search_result_tip_head = 2131230760;
    public static final int nsdk_string_rg_space_search_result_tip_tail = 2131230761;
    public static final int nsdk_string_rg_straight_speak_off = 2131230750;
    public static final int nsdk_string_rg_straight_speak_on = 2131230749;
    public static final int nsdk_string_rg_tip_voice_safe = 2131230729;
    public static final int nsdk_string_rg_tts_stop_when_music = 2131230780;
    public static final int nsdk_string_rg_unknown_road = 2131230721;
    public static final int nsdk_string_rg_yawing = 2131230755;
    public static final int nsdk_string_rg_yawing_tip = 2131230746;
    public static final int nsdk_string_route_option_add_via = 2131230819;
    public static final int nsdk_string_route_option_anolog_navi = 2131230820;
    public static final int nsdk_string_route_plan_detail = 2131230789;
    public static final int nsdk_string_route_plan_distance_time = 2131230791;
    public static final int nsdk_string_route_plan_from_to = 2131230790;
    /**
     * Each lack_data value is 2131230865 plus its numeric suffix, so _12 is 2131230877 and _21 is
     * 2131230886; the fields sort as text, which places _10 to _19 between _1 and _2.
     */
    public static final int nsdk_string_route_plan_lack_data_0 = 2131230865;
    public static final int nsdk_string_route_plan_lack_data_1 = 2131230866;
    public static final int nsdk_string_route_plan_lack_data_10 = 2131230875;
    public static final int nsdk_string_route_plan_lack_data_11 = 2131230876;
    public static final int nsdk_string_route_plan_lack_data_12 = 2131230877;
    public static final int nsdk_string_route_plan_lack_data_13 = 2131230878;
    public static final int nsdk_string_route_plan_lack_data_14 = 2131230879;
    public static final int nsdk_string_route_plan_lack_data_15 = 2131230880;
    public static final int nsdk_string_route_plan_lack_data_16 = 2131230881;
    public static final int nsdk_string_route_plan_lack_data_17 = 2131230882;
    public static final int nsdk_string_route_plan_lack_data_18 = 2131230883;
    public static final int nsdk_string_route_plan_lack_data_19 = 2131230884;
    public static final int nsdk_string_route_plan_lack_data_2 = 2131230867;
    public static final int nsdk_string_route_plan_lack_data_20 = 2131230885;
    public static final int nsdk_string_route_plan_lack_data_21 = 2131230886;
    public static final int nsdk_string_route_plan_lack_data_22 = 2131230887;
    public static final int nsdk_string_route_plan_lack_data_23 = 2131230888;
    public static final int nsdk_string_route_plan_lack_data_24 = 2131230889;
    public static final int nsdk_string_route_plan_lack_data_25 = 2131230890;
    public static final int nsdk_string_route_plan_lack_data_26 = 2131230891;
    public static final int nsdk_string_route_plan_lack_data_27 = 2131230892;
    public static final int nsdk_string_route_plan_lack_data_28 = 2131230893;
    public static final int nsdk_string_route_plan_lack_data_29 = 2131230894;
    public static final int nsdk_string_route_plan_lack_data_3 = 2131230868;
    public static final int nsdk_string_route_plan_lack_data_30 = 2131230895;
    public static final int nsdk_string_route_plan_lack_data_31 = 2131230896;
    public static final int nsdk_string_route_plan_lack_data_32 = 2131230897;
    public static final int nsdk_string_route_plan_lack_data_33 = 2131230898;
    public static final int nsdk_string_route_plan_lack_data_4 = 2131230869;
    public static final int nsdk_string_route_plan_lack_data_5 = 2131230870;
    public static final int nsdk_string_route_plan_lack_data_6 = 2131230871;
    public static final int nsdk_string_route_plan_lack_data_7 = 2131230872;
    public static final int nsdk_string_route_plan_lack_data_8 = 2131230873;
    public static final int nsdk_string_route_plan_lack_data_9 = 2131230874;
    public static final int nsdk_string_route_plan_map_point = 2131230825;
    /**
     * The route plan mod strings run recommend 2131230792, short, toll, avoid_trafficjam, then
     * toll_road 2131230796, just after detail, from_to and distance_time at 2131230789 to
     * 2131230791.
     */
    public static final int nsdk_string_route_plan_mod_avoid_trafficjam = 2131230795;
    public static final int nsdk_string_route_plan_mod_recommend = 2131230792;
    public static final int nsdk_string_route_plan_mod_short = 2131230793;
    public static final int nsdk_string_route_plan_mod_toll = 2131230794;
    public static final int nsdk_string_route_plan_node_my_pos = 2131230824;
    public static final int nsdk_string_route_plan_toll_road = 2131230796;
    /**
     * The 34 nsdk_string_rp_* ids fill 2131230826 to 2131230859.
     */
    public static final int nsdk_string_rp_alert_confirm = 2131230854;
    public static final int nsdk_string_rp_alert_notification = 2131230853;
    public static final int nsdk_string_rp_avoid_trafficjam = 2131230858;
    public static final int nsdk_string_rp_avoid_trafficjam_error = 2131230828;
    public static final int nsdk_string_rp_avoid_trafficjam_iknow = 2131230859;
    public static final int nsdk_string_rp_confirm = 2131230857;
    public static final int nsdk_string_rp_data_not_exist = 2131230852;
    public static final int nsdk_string_rp_lack_data_tips = 2131230851;
    public static final int nsdk_string_rp_lack_of_some_data = 2131230850;
    public static final int nsdk_string_rp_network_tip = 2131230855;
    public static final int nsdk_string_rp_on2off_network_error = 2131230829;
    public static final int nsdk_string_rp_online_network_error = 2131230856;
    public static final int nsdk_string_rp_start_or_dest_invalid = 2131230826;
    /**
     * The rp toast failures run calc_route_failed 2131230835, low_version, wrong_version,
     * no_start, no_stop, wrong_coord, calc_fail, calc_cancel, start_deviate 2131230843, then dest1
     * to dest5 at 2131230844 to 2131230848 and too_close at 2131230849.
     */
    public static final int nsdk_string_rp_toast_calc_route_failed = 2131230835;
    public static final int nsdk_string_rp_toast_fail_calc_cancel = 2131230842;
    public static final int nsdk_string_rp_toast_fail_calc_fail = 2131230841;
    public static final int nsdk_string_rp_toast_fail_dest1_deviate = 2131230844;
    public static final int nsdk_string_rp_toast_fail_dest2_deviate = 2131230845;
    public static final int nsdk_string_rp_toast_fail_dest3_deviate = 2131230846;
    public static final int nsdk_string_rp_toast_fail_dest4_deviate = 2131230847;
    public static final int nsdk_string_rp_toast_fail_dest5_deviate = 2131230848;
    public static final int nsdk_string_rp_toast_fail_low_version = 2131230836;
    public static final int nsdk_string_rp_toast_fail_no_start = 2131230838;
    public static final int nsdk_string_rp_toast_fail_no_stop = 2131230839;
    public static final int nsdk_string_rp_toast_fail_start_deviate = 2131230843;
    public static final int nsdk_string_rp_toast_fail_too_close = 2131230849;
    public static final int nsdk_string_rp_toast_fail_wrong_coord = 2131230840;
    public static final int nsdk_string_rp_toast_fail_wrong_version = 2131230837;
    public static final int nsdk_string_rp_toast_loc_invalid = 2131230830;
    public static final int nsdk_string_rp_toast_network_unconnected = 2131230827;
    public static final int nsdk_string_rp_toast_offline_avoid_tafficjam_error = 2131230831;
    public static final int nsdk_string_rp_toast_route_node_not_complete = 2131230832;
    public static final int nsdk_string_rp_toast_set_end_failed = 2131230834;
    public static final int nsdk_string_rp_toast_set_start_failed = 2131230833;
    /**
     * search_online 2131230861, download_offline_data and network_tip are followed by negative at
     * 2131230864, directly before lack_data_0.
     */
    public static final int nsdk_string_search_download_offline_data = 2131230862;
    public static final int nsdk_string_search_network_tip = 2131230863;
    public static final int nsdk_string_search_online = 2131230861;

    public R$string() {
    }
}
