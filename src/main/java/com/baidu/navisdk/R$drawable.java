/*
 * Lists 280 drawable ids whose values climb by exactly one per line, from 2130837504 to
 * 2130837783, so field order and value order agree throughout. Names come in families: a base name
 * with _night, _pressed, _disabled, _selector or _s partners, each partner its own id. All are
 * compile-time constants, so a class that reads one holds a copied number and must be rebuilt to
 * see a change made here.
 */
package com.baidu.navisdk;

public final class R$drawable {
    public static final int nsdk_drawable_bg_texture = 2130837504;
    /**
     * The nsdk_drawable_common_* entries take 2130837505 through 2130837538; where a name X has an
     * X_night partner in this group, the two sit on adjacent values, as btn_back_black 2130837514
     * and btn_back_black_night 2130837515.
     */
    public static final int nsdk_drawable_common_bg_card_normal = 2130837505;
    public static final int nsdk_drawable_common_bg_card_projection_night = 2130837506;
    /**
     * The projection card images are not named as base plus _night: the night forms are
     * projection_night and projection_night_press, the day forms projection_normal and
     * projection_press, and their values interleave from 2130837506 to 2130837509.
     */
    public static final int nsdk_drawable_common_bg_card_projection_night_press = 2130837507;
    public static final int nsdk_drawable_common_bg_card_projection_normal = 2130837508;
    public static final int nsdk_drawable_common_bg_card_projection_press = 2130837509;
    public static final int nsdk_drawable_common_bg_green_ellipse = 2130837510;
    public static final int nsdk_drawable_common_bg_prj_card_night = 2130837511;
    public static final int nsdk_drawable_common_bg_prj_card_selector = 2130837512;
    public static final int nsdk_drawable_common_bg_red_ellipse = 2130837513;
    public static final int nsdk_drawable_common_btn_back_black = 2130837514;
    public static final int nsdk_drawable_common_btn_back_black_night = 2130837515;
    public static final int nsdk_drawable_common_btn_back_pressed = 2130837516;
    /**
     * Each button color comes as a normal, pressed and selector trio on three consecutive values,
     * blue at 2130837517 to 2130837519 and white at 2130837520 to 2130837522; the selector is a
     * separate id from the two images.
     */
    public static final int nsdk_drawable_common_btn_blue_normal = 2130837517;
    public static final int nsdk_drawable_common_btn_blue_pressed = 2130837518;
    public static final int nsdk_drawable_common_btn_blue_selector = 2130837519;
    public static final int nsdk_drawable_common_btn_white_normal = 2130837520;
    public static final int nsdk_drawable_common_btn_white_pressed = 2130837521;
    public static final int nsdk_drawable_common_btn_white_selector = 2130837522;
    public static final int nsdk_drawable_common_ic_close = 2130837523;
    public static final int nsdk_drawable_common_ic_map_back = 2130837524;
    public static final int nsdk_drawable_common_ic_map_back_night = 2130837525;
    public static final int nsdk_drawable_common_ic_map_its_off = 2130837526;
    public static final int nsdk_drawable_common_ic_map_its_off_night = 2130837527;
    public static final int nsdk_drawable_common_ic_map_its_on = 2130837528;
    public static final int nsdk_drawable_common_ic_map_its_on_night = 2130837529;
    public static final int nsdk_drawable_common_ic_set_point_blue = 2130837530;
    public static final int nsdk_drawable_common_ic_set_point_white = 2130837531;
    public static final int nsdk_drawable_common_line_horizontal = 2130837532;
    public static final int nsdk_drawable_common_line_horizontal_night = 2130837533;
    /**
     * Four distinct loading drawables, 2130837534 to 2130837537: the plain one, then box, circle
     * and drop.
     */
    public static final int nsdk_drawable_common_loading = 2130837534;
    public static final int nsdk_drawable_common_loading_box = 2130837535;
    public static final int nsdk_drawable_common_loading_circle = 2130837536;
    public static final int nsdk_drawable_common_loading_drop = 2130837537;
    public static final int nsdk_drawable_common_text_color_selector = 2130837538;
    /**
     * The 31 rg_assist_* ids run from 2130837539 (accident) to 2130837569 and have no night or _s
     * partners, so each name maps to exactly one value.
     */
    public static final int nsdk_drawable_rg_assist_accident = 2130837539;
    public static final int nsdk_drawable_rg_assist_blindbend_continuous = 2130837540;
    public static final int nsdk_drawable_rg_assist_blindbend_left = 2130837541;
    public static final int nsdk_drawable_rg_assist_blindbend_right = 2130837542;
    public static final int nsdk_drawable_rg_assist_blindslope = 2130837543;
    public static final int nsdk_drawable_rg_assist_blindslope_down = 2130837544;
    public static final int nsdk_drawable_rg_assist_blindslope_up = 2130837545;
    public static final int nsdk_drawable_rg_assist_bridge = 2130837546;
    public static final int nsdk_drawable_rg_assist_children = 2130837547;
    public static final int nsdk_drawable_rg_assist_honk = 2130837548;
    public static final int nsdk_drawable_rg_assist_joint_left = 2130837549;
    public static final int nsdk_drawable_rg_assist_joint_main = 2130837550;
    public static final int nsdk_drawable_rg_assist_joint_right = 2130837551;
    public static final int nsdk_drawable_rg_assist_limitcamera = 2130837552;
    public static final int nsdk_drawable_rg_assist_narrow_both = 2130837553;
    public static final int nsdk_drawable_rg_assist_narrow_left = 2130837554;
    public static final int nsdk_drawable_rg_assist_narrow_right = 2130837555;
    public static final int nsdk_drawable_rg_assist_othercamera = 2130837556;
    public static final int nsdk_drawable_rg_assist_overtakeforbidden = 2130837557;
    public static final int nsdk_drawable_rg_assist_peccanrycamera = 2130837558;
    public static final int nsdk_drawable_rg_assist_railway = 2130837559;
    public static final int nsdk_drawable_rg_assist_rockfall = 2130837560;
    public static final int nsdk_drawable_rg_assist_rockfall_left = 2130837561;
    public static final int nsdk_drawable_rg_assist_rockfall_right = 2130837562;
    public static final int nsdk_drawable_rg_assist_slip = 2130837563;
    public static final int nsdk_drawable_rg_assist_trafficlightcamera = 2130837564;
    public static final int nsdk_drawable_rg_assist_tunnel = 2130837565;
    public static final int nsdk_drawable_rg_assist_turn_inferry = 2130837566;
    public static final int nsdk_drawable_rg_assist_turn_outferry = 2130837567;
    public static final int nsdk_drawable_rg_assist_uneven = 2130837568;
    public static final int nsdk_drawable_rg_assist_viliage = 2130837569;
    public static final int nsdk_drawable_rg_bg_ar = 2130837570;
    public static final int nsdk_drawable_rg_bg_assist_progress = 2130837571;
    public static final int nsdk_drawable_rg_bg_enlargeroadmap_distance = 2130837572;
    public static final int nsdk_drawable_rg_bg_enlargeroadmap_road_name = 2130837573;
    /**
     * The four fullview_prj_right images come as normal, normal_night, pressed, pressed_night at
     * 2130837574 to 2130837577, while their two selectors sit apart at 2130837611 and 2130837612
     * because name sorting places rg_fullview after every rg_bg and rg_btn entry.
     */
    public static final int nsdk_drawable_rg_bg_fullview_prj_right_normal = 2130837574;
    public static final int nsdk_drawable_rg_bg_fullview_prj_right_normal_night = 2130837575;
    public static final int nsdk_drawable_rg_bg_fullview_prj_right_pressed = 2130837576;
    public static final int nsdk_drawable_rg_bg_fullview_prj_right_pressed_night = 2130837577;
    public static final int nsdk_drawable_rg_bg_gps_status = 2130837578;
    public static final int nsdk_drawable_rg_bg_net_refresh_newbie = 2130837579;
    public static final int nsdk_drawable_rg_bg_projection_card_selector = 2130837580;
    /**
     * Five catalog backgrounds: a plain prj entry and its _night form, then prj_normal,
     * prj_pressed and prj_pressed_night; prj (2130837581) and prj_normal (2130837583) are distinct
     * ids.
     */
    public static final int nsdk_drawable_rg_bg_space_search_catalog_prj = 2130837581;
    public static final int nsdk_drawable_rg_bg_space_search_catalog_prj_night = 2130837582;
    public static final int nsdk_drawable_rg_bg_space_search_catalog_prj_normal = 2130837583;
    public static final int nsdk_drawable_rg_bg_space_search_catalog_prj_pressed = 2130837584;
    public static final int nsdk_drawable_rg_bg_space_search_catalog_prj_pressed_night = 2130837585;
    /**
     * zoomin_prj_left and zoomout_prj_center each have six ids in the same order, normal,
     * normal_night, pressed, pressed_night, selector, selector_night, so within each set the night
     * form is one above its day form, e.g. zoomin normal 2130837586 and normal_night 2130837587.
     */
    public static final int nsdk_drawable_rg_bg_zoomin_prj_left_normal = 2130837586;
    public static final int nsdk_drawable_rg_bg_zoomin_prj_left_normal_night = 2130837587;
    public static final int nsdk_drawable_rg_bg_zoomin_prj_left_pressed = 2130837588;
    public static final int nsdk_drawable_rg_bg_zoomin_prj_left_pressed_night = 2130837589;
    public static final int nsdk_drawable_rg_bg_zoomin_prj_left_selector = 2130837590;
    public static final int nsdk_drawable_rg_bg_zoomin_prj_left_selector_night = 2130837591;
    public static final int nsdk_drawable_rg_bg_zoomout_prj_center_normal = 2130837592;
    public static final int nsdk_drawable_rg_bg_zoomout_prj_center_normal_night = 2130837593;
    public static final int nsdk_drawable_rg_bg_zoomout_prj_center_pressed = 2130837594;
    public static final int nsdk_drawable_rg_bg_zoomout_prj_center_pressed_night = 2130837595;
    public static final int nsdk_drawable_rg_bg_zoomout_prj_center_selector = 2130837596;
    public static final int nsdk_drawable_rg_bg_zoomout_prj_center_selector_night = 2130837597;
    /**
     * Each zoom button state pairs with a night form on the next value: zoom_in disabled
     * 2130837598 and 2130837599, normal 2130837600 and 2130837601; zoom_out repeats this from
     * 2130837602 to 2130837605.
     */
    public static final int nsdk_drawable_rg_btn_zoom_in_disabled = 2130837598;
    public static final int nsdk_drawable_rg_btn_zoom_in_disabled_night = 2130837599;
    public static final int nsdk_drawable_rg_btn_zoom_in_normal = 2130837600;
    public static final int nsdk_drawable_rg_btn_zoom_in_normal_night = 2130837601;
    public static final int nsdk_drawable_rg_btn_zoom_out_disabled = 2130837602;
    public static final int nsdk_drawable_rg_btn_zoom_out_disabled_night = 2130837603;
    public static final int nsdk_drawable_rg_btn_zoom_out_normal = 2130837604;
    public static final int nsdk_drawable_rg_btn_zoom_out_normal_night = 2130837605;
    /**
     * The demogps pause and play images each take two adjacent values, day then night, from
     * 2130837606 to 2130837609.
     */
    public static final int nsdk_drawable_rg_demogps_pause = 2130837606;
    public static final int nsdk_drawable_rg_demogps_pause_night = 2130837607;
    public static final int nsdk_drawable_rg_demogps_play = 2130837608;
    public static final int nsdk_drawable_rg_demogps_play_night = 2130837609;
    public static final int nsdk_drawable_rg_enlargeroadmap_progressbar = 2130837610;
    public static final int nsdk_drawable_rg_fullview_prj_right_selector = 2130837611;
    public static final int nsdk_drawable_rg_fullview_prj_right_selector_night = 2130837612;
    public static final int nsdk_drawable_rg_gps_progress_bar = 2130837613;
    public static final int nsdk_drawable_rg_gps_progressbar_style = 2130837614;
    /**
     * The rg_hud_* set, 2130837615 to 2130837636, has no _s or _night forms and its turn images
     * are separate ids from the rg_ic_turn_* ones, so the same turn name gives two drawables
     * depending on prefix, e.g. hud_turn_left 2130837625 against ic_turn_left 2130837711.
     */
    public static final int nsdk_drawable_rg_hud_back = 2130837615;
    public static final int nsdk_drawable_rg_hud_card_enter = 2130837616;
    public static final int nsdk_drawable_rg_hud_turn_back = 2130837617;
    public static final int nsdk_drawable_rg_hud_turn_branch_center = 2130837618;
    public static final int nsdk_drawable_rg_hud_turn_branch_left = 2130837619;
    public static final int nsdk_drawable_rg_hud_turn_branch_left_straight = 2130837620;
    public static final int nsdk_drawable_rg_hud_turn_branch_right = 2130837621;
    public static final int nsdk_drawable_rg_hud_turn_branch_right_straight = 2130837622;
    public static final int nsdk_drawable_rg_hud_turn_dest = 2130837623;
    public static final int nsdk_drawable_rg_hud_turn_front = 2130837624;
    public static final int nsdk_drawable_rg_hud_turn_left = 2130837625;
    public static final int nsdk_drawable_rg_hud_turn_left_back = 2130837626;
    public static final int nsdk_drawable_rg_hud_turn_left_side = 2130837627;
    public static final int nsdk_drawable_rg_hud_turn_left_side_ic = 2130837628;
    public static final int nsdk_drawable_rg_hud_turn_left_side_main = 2130837629;
    public static final int nsdk_drawable_rg_hud_turn_right = 2130837630;
    public static final int nsdk_drawable_rg_hud_turn_right_back = 2130837631;
    public static final int nsdk_drawable_rg_hud_turn_right_front = 2130837632;
    public static final int nsdk_drawable_rg_hud_turn_right_side = 2130837633;
    public static final int nsdk_drawable_rg_hud_turn_right_side_ic = 2130837634;
    public static final int nsdk_drawable_rg_hud_turn_right_side_main = 2130837635;
    public static final int nsdk_drawable_rg_hud_turn_tollgate = 2130837636;
    /**
     * Most rg_ic_* images here have an X_night partner one value higher, such as car3d 2130837637
     * and car3d_night 2130837638; the _horizontal variants are further distinct ids with their own
     * night forms.
     */
    public static final int nsdk_drawable_rg_ic_car3d = 2130837637;
    public static final int nsdk_drawable_rg_ic_car3d_night = 2130837638;
    public static final int nsdk_drawable_rg_ic_fullview = 2130837639;
    public static final int nsdk_drawable_rg_ic_fullview_night = 2130837640;
    public static final int nsdk_drawable_rg_ic_fullview_off = 2130837641;
    public static final int nsdk_drawable_rg_ic_fullview_off_night = 2130837642;
    public static final int nsdk_drawable_rg_ic_get_return = 2130837643;
    public static final int nsdk_drawable_rg_ic_get_return_horizontal = 2130837644;
    public static final int nsdk_drawable_rg_ic_get_return_horizontal_night = 2130837645;
    public static final int nsdk_drawable_rg_ic_get_return_night = 2130837646;
    public static final int nsdk_drawable_rg_ic_its_horizontal = 2130837647;
    public static final int nsdk_drawable_rg_ic_its_horizontal_night = 2130837648;
    public static final int nsdk_drawable_rg_ic_locate_car_point = 2130837649;
    public static final int nsdk_drawable_rg_ic_locate_car_point_night = 2130837650;
    public static final int nsdk_drawable_rg_ic_locate_loading = 2130837651;
    public static final int nsdk_drawable_rg_ic_more = 2130837652;
    public static final int nsdk_drawable_rg_ic_more_night = 2130837653;
    public static final int nsdk_drawable_rg_ic_navi_white = 2130837654;
    public static final int nsdk_drawable_rg_ic_net_refresh = 2130837655;
    public static final int nsdk_drawable_rg_ic_net_refresh_newbie_close = 2130837656;
    public static final int nsdk_drawable_rg_ic_net_refresh_night = 2130837657;
    public static final int nsdk_drawable_rg_ic_north2d = 2130837658;
    public static final int nsdk_drawable_rg_ic_north2d_night = 2130837659;
    public static final int nsdk_drawable_rg_ic_quit_guidance = 2130837660;
    public static final int nsdk_drawable_rg_ic_rem_dist = 2130837661;
    public static final int nsdk_drawable_rg_ic_rem_time = 2130837662;
    public static final int nsdk_drawable_rg_ic_route_detail = 2130837663;
    public static final int nsdk_drawable_rg_ic_route_detail_night = 2130837664;
    public static final int nsdk_drawable_rg_ic_route_plan = 2130837665;
    public static final int nsdk_drawable_rg_ic_route_plan_night = 2130837666;
    public static final int nsdk_drawable_rg_ic_routedetail_horizontal = 2130837667;
    public static final int nsdk_drawable_rg_ic_routedetail_horizontal_night = 2130837668;
    public static final int nsdk_drawable_rg_ic_routeplan_horizontal = 2130837669;
    public static final int nsdk_drawable_rg_ic_routeplan_horizontal_night = 2130837670;
    /**
     * The four satellite images differ only by color suffix and take 2130837671 (gray) to
     * 2130837674 (yellow) in alphabetical order.
     */
    public static final int nsdk_drawable_rg_ic_satellite_gray = 2130837671;
    public static final int nsdk_drawable_rg_ic_satellite_green = 2130837672;
    public static final int nsdk_drawable_rg_ic_satellite_red = 2130837673;
    public static final int nsdk_drawable_rg_ic_satellite_yellow = 2130837674;
    public static final int nsdk_drawable_rg_ic_scale_indicator = 2130837675;
    public static final int nsdk_drawable_rg_ic_scale_indicator_night = 2130837676;
    /**
     * search_space and space_search are separate names: rg_ic_search_space_night is 2130837680
     * while rg_ic_space_search_night is 2130837681, and of the two only search_space has a day
     * entry, so a reference must use the exact field.
     */
    public static final int nsdk_drawable_rg_ic_search_space = 2130837677;
    public static final int nsdk_drawable_rg_ic_search_space_horizontal = 2130837678;
    public static final int nsdk_drawable_rg_ic_search_space_horizontal_night = 2130837679;
    public static final int nsdk_drawable_rg_ic_search_space_night = 2130837680;
    public static final int nsdk_drawable_rg_ic_space_search_night = 2130837681;
    /**
     * speed_0 at 2130837682 has no _night entry, while speed_1 to speed_3 are each followed by a
     * _night form one value higher.
     */
    public static final int nsdk_drawable_rg_ic_speed_0 = 2130837682;
    public static final int nsdk_drawable_rg_ic_speed_1 = 2130837683;
    public static final int nsdk_drawable_rg_ic_speed_1_night = 2130837684;
    public static final int nsdk_drawable_rg_ic_speed_2 = 2130837685;
    public static final int nsdk_drawable_rg_ic_speed_2_night = 2130837686;
    public static final int nsdk_drawable_rg_ic_speed_3 = 2130837687;
    public static final int nsdk_drawable_rg_ic_speed_3_night = 2130837688;
    public static final int nsdk_drawable_rg_ic_speeding_horizontal = 2130837689;
    public static final int nsdk_drawable_rg_ic_speeding_horizontal_night = 2130837690;
    public static final int nsdk_drawable_rg_ic_straight_horizontal = 2130837691;
    public static final int nsdk_drawable_rg_ic_straight_horizontal_night = 2130837692;
    /**
     * The rg_ic_turn_* family mostly pairs each image with an _s form on the next value, as
     * turn_back 2130837693 and turn_back_s 2130837694; where a base has longer-named relatives,
     * name sorting puts them between, so turn_left is 2130837711 but turn_left_s is 2130837716,
     * and ring 2130837736 is paired with ring_s 2130837739.
     */
    public static final int nsdk_drawable_rg_ic_turn_back = 2130837693;
    public static final int nsdk_drawable_rg_ic_turn_back_s = 2130837694;
    public static final int nsdk_drawable_rg_ic_turn_branch_center = 2130837695;
    public static final int nsdk_drawable_rg_ic_turn_branch_center_s = 2130837696;
    public static final int nsdk_drawable_rg_ic_turn_branch_left = 2130837697;
    public static final int nsdk_drawable_rg_ic_turn_branch_left_s = 2130837698;
    public static final int nsdk_drawable_rg_ic_turn_branch_left_straight = 2130837699;
    public static final int nsdk_drawable_rg_ic_turn_branch_left_straight_s = 2130837700;
    public static final int nsdk_drawable_rg_ic_turn_branch_right = 2130837701;
    public static final int nsdk_drawable_rg_ic_turn_branch_right_s = 2130837702;
    public static final int nsdk_drawable_rg_ic_turn_branch_right_straight = 2130837703;
    public static final int nsdk_drawable_rg_ic_turn_branch_right_straight_s = 2130837704;
    public static final int nsdk_drawable_rg_ic_turn_dest = 2130837705;
    public static final int nsdk_drawable_rg_ic_turn_dest_s = 2130837706;
    public static final int nsdk_drawable_rg_ic_turn_front = 2130837707;
    public static final int nsdk_drawable_rg_ic_turn_front_s = 2130837708;
    public static final int nsdk_drawable_rg_ic_turn_inferry = 2130837709;
    public static final int nsdk_drawable_rg_ic_turn_inferry_s = 2130837710;
    public static final int nsdk_drawable_rg_ic_turn_left = 2130837711;
    public static final int nsdk_drawable_rg_ic_turn_left_back = 2130837712;
    public static final int nsdk_drawable_rg_ic_turn_left_back_s = 2130837713;
    public static final int nsdk_drawable_rg_ic_turn_left_front = 2130837714;
    public static final int nsdk_drawable_rg_ic_turn_left_front_s = 2130837715;
    public static final int nsdk_drawable_rg_ic_turn_left_s = 2130837716;
    public static final int nsdk_drawable_rg_ic_turn_left_side = 2130837717;
    public static final int nsdk_drawable_rg_ic_turn_left_side_ic = 2130837718;
    public static final int nsdk_drawable_rg_ic_turn_left_side_ic_s = 2130837719;
    public static final int nsdk_drawable_rg_ic_turn_left_side_main = 2130837720;
    public static final int nsdk_drawable_rg_ic_turn_left_side_main_s = 2130837721;
    public static final int nsdk_drawable_rg_ic_turn_left_side_s = 2130837722;
    /**
     * turn_outferry (2130837723) has no _s entry, unlike turn_inferry, and the next value already
     * belongs to turn_right.
     */
    public static final int nsdk_drawable_rg_ic_turn_outferry = 2130837723;
    public static final int nsdk_drawable_rg_ic_turn_right = 2130837724;
    public static final int nsdk_drawable_rg_ic_turn_right_back = 2130837725;
    public static final int nsdk_drawable_rg_ic_turn_right_back_s = 2130837726;
    public static final int nsdk_drawable_rg_ic_turn_right_front = 2130837727;
    public static final int nsdk_drawable_rg_ic_turn_right_front_s = 2130837728;
    public static final int nsdk_drawable_rg_ic_turn_right_s = 2130837729;
    public static final int nsdk_drawable_rg_ic_turn_right_side = 2130837730;
    public static final int nsdk_drawable_rg_ic_turn_right_side_ic = 2130837731;
    public static final int nsdk_drawable_rg_ic_turn_right_side_ic_s = 2130837732;
    public static final int nsdk_drawable_rg_ic_turn_right_side_main = 2130837733;
    public static final int nsdk_drawable_rg_ic_turn_right_side_main_s = 2130837734;
    public static final int nsdk_drawable_rg_ic_turn_right_side_s = 2130837735;
    public static final int nsdk_drawable_rg_ic_turn_ring = 2130837736;
    public static final int nsdk_drawable_rg_ic_turn_ring_out = 2130837737;
    public static final int nsdk_drawable_rg_ic_turn_ring_out_s = 2130837738;
    public static final int nsdk_drawable_rg_ic_turn_ring_s = 2130837739;
    public static final int nsdk_drawable_rg_ic_turn_start = 2130837740;
    public static final int nsdk_drawable_rg_ic_turn_start_s = 2130837741;
    public static final int nsdk_drawable_rg_ic_turn_tollgate = 2130837742;
    public static final int nsdk_drawable_rg_ic_turn_tollgate_s = 2130837743;
    public static final int nsdk_drawable_rg_ic_turn_via_1 = 2130837744;
    public static final int nsdk_drawable_rg_ic_turn_via_1_s = 2130837745;
    public static final int nsdk_drawable_rg_ic_unselected = 2130837746;
    public static final int nsdk_drawable_rg_ic_up = 2130837747;
    public static final int nsdk_drawable_rg_ic_userinfo = 2130837748;
    public static final int nsdk_drawable_rg_ic_view = 2130837749;
    public static final int nsdk_drawable_rg_ic_view_small = 2130837750;
    public static final int nsdk_drawable_rg_ic_voice = 2130837751;
    public static final int nsdk_drawable_rg_ic_voice_mode_horizontal = 2130837752;
    public static final int nsdk_drawable_rg_ic_voice_mode_horizontal_night = 2130837753;
    /**
     * Only line_vertical has a night form here; rg_line_horizontal (2130837754) stands alone.
     */
    public static final int nsdk_drawable_rg_line_horizontal = 2130837754;
    public static final int nsdk_drawable_rg_line_vertical = 2130837755;
    public static final int nsdk_drawable_rg_line_vertical_night = 2130837756;
    public static final int nsdk_drawable_rg_loc_progress = 2130837757;
    public static final int nsdk_drawable_rg_loc_progress_bar = 2130837758;
    public static final int nsdk_drawable_rg_main_auxiliary_guide = 2130837759;
    public static final int nsdk_drawable_rg_main_auxiliary_switch = 2130837760;
    public static final int nsdk_drawable_rg_next_road_progressbar = 2130837761;
    public static final int nsdk_drawable_rg_popup_bg = 2130837762;
    public static final int nsdk_drawable_rg_popup_pointer_button = 2130837763;
    public static final int nsdk_drawable_rg_progressbar_raster_first = 2130837764;
    public static final int nsdk_drawable_rg_route_desc_bg_above = 2130837765;
    public static final int nsdk_drawable_rg_route_desc_bg_below = 2130837766;
    public static final int nsdk_drawable_rg_route_desc_end_point = 2130837767;
    /**
     * The space-search buttons come in disabled and normal pairs, disabled first: gas_station,
     * parking, refresh, service_area and toilet take 2130837768 to 2130837777, so each normal id
     * is its disabled id plus one.
     */
    public static final int nsdk_drawable_rg_space_search_gas_station_disabled = 2130837768;
    public static final int nsdk_drawable_rg_space_search_gas_station_normal = 2130837769;
    public static final int nsdk_drawable_rg_space_search_parking_disabled = 2130837770;
    public static final int nsdk_drawable_rg_space_search_parking_normal = 2130837771;
    public static final int nsdk_drawable_rg_space_search_refresh_disabled = 2130837772;
    public static final int nsdk_drawable_rg_space_search_refresh_normal = 2130837773;
    public static final int nsdk_drawable_rg_space_search_service_area_disabled = 2130837774;
    public static final int nsdk_drawable_rg_space_search_service_area_normal = 2130837775;
    public static final int nsdk_drawable_rg_space_search_toilet_disabled = 2130837776;
    public static final int nsdk_drawable_rg_space_search_toilet_normal = 2130837777;
    public static final int nsdk_drawable_rg_space_search_via_close = 2130837778;
    public static final int nsdk_drawable_rg_space_search_via_ic = 2130837779;
    public static final int nsdk_drawable_rg_vector_map_car = 2130837780;
    /**
     * The three tts progress drawables, 2130837781 to 2130837783, end the table;
     * downloading_selector has its own id, one above the plain downloading image.
     */
    public static final int nsdk_drawable_tts_bg_progress_background = 2130837781;
    public static final int nsdk_drawable_tts_bg_progress_downloading = 2130837782;
    public static final int nsdk_drawable_tts_bg_progress_downloading_selector = 2130837783;

    public R$drawable() {
    }
}
