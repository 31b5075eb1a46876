/*
 * Holds the app's shared constants: path strings that begin with a slash, command names, key
 * names, setting switch names, int codes and intent action strings. Each is a static final field
 * set from a literal, so javac copies its value into every class that reads it, and a changed
 * value only takes effect in classes recompiled against it.
 */
package com.baidu.wearsearchapp.util;

public class Constants {

    public static final String COMMON_TAG = "AndroidPhone";
    /**
     * RECOGNIZE_PATH is a prefix of the three recognize paths after it, so a startsWith test on it
     * would also match those; only exact comparison tells the four apart.
     */
    public static final String NOTIFICATION_PATH = "/notification";
    public static final String RECOGNIZE_PATH = "/recognize";
    public static final String RECOGNIZE_RESULT_PATH = "/recognize_result";
    public static final String RECOGNIZE_TRANSIT_RESULT_PATH = "/recognize_transit_result";
    public static final String RECOGNIZE_START_PATH = "/recognize_start";

    /**
     * The two search status values stay distinct even under a contains test, because the "not"
     * sits inside "searchnotok" and breaks up "searchok".
     */
    public static final String COMMAND_SEARCH_STATUS_OK = "searchok";
    public static final String COMMAND_SEARCH_STATUS_NOOK = "searchnotok";
    public static final String COMMAND_VOICE_TEXT = "voicetext";
    public static final String COMMAND_VALUE = "command_value";
    public static final String COMMAND_SEARCH_RESULT = "searchresult";
    /**
     * Several commands come in pairs where the second value is the first plus "_ok" or "ack", such
     * as "device_info" and "device_info_ok" or "usewristopen" and "usewristopenack", so renaming
     * one half means renaming the other too.
     */
    public static final String COMMAND_SETTING_CHANGED = "command_setting_changed";
    public static final String COMMAND_SETTING_CHANGED_OK = "command_setting_changed_ok";
    public static final String COMMAND_DEVICE_INFO = "device_info";
    public static final String COMMAND_DEVICE_INFO_OK = "device_info_ok";
    public static final String COMMAND_USE_BAIDUBAIDU = "usebaidubaidu";
    public static final String COMMAND_USE_BAIDUBAIDU_ACK = "usebaidubaiduack";
    public static final String COMMAND_USE_WRIST_OPEN = "usewristopen";
    public static final String COMMAND_USE_WRIST_OPEN_ACK = "usewristopenack";

    /**
     * "bkgimgv" is a prefix of "bkgimgvdata", so these background values must be matched exactly
     * rather than by prefix.
     */
    public static final String COMMAND_IMGV_BACKGROUND_URL = "bkgimgv";
    public static final String COMMAND_SET_IMGV_BACKGROUND = "setimgvbkg";
    public static final String COMMAND_IMGV_BACKGROUND_DATA = "bkgimgvdata";

    /**
     * These values nest: COMMAND_FIND_MY_PHONE_RING_OK extends COMMAND_FIND_MY_PHONE_RING, which
     * extends COMMAND_FIND_MY_PHONE. A prefix test on a shorter value therefore also accepts the
     * longer ones.
     */
    public static final String COMMAND_FIND_MY_PHONE = "find_my_phone";
    public static final String COMMAND_FIND_MY_PHONE_OK = "find_my_phone_ok";
    public static final String COMMAND_FIND_MY_PHONE_STOP = "find_my_phone_stop";
    public static final String COMMAND_FIND_MY_PHONE_OVER = "find_my_phone_over";
    public static final String COMMAND_FIND_MY_PHONE_RING = "find_my_phone_ring";
    public static final String COMMAND_FIND_MY_PHONE_RING_OK = "find_my_phone_ring_ok";
    public static final String COMMAND_OPEN_APP_URL = "openappurl";
    public static final String COMMAND_OPEN_WEAR_APP = "openwearapp";
    public static final String COMMAND_OPEN_WEAR_APP_OK = "openwearapp_ok";
    public static final String COMMAND_TOOL_BAR_SHOW = "tool_bar_show";
    public static final String COMMAND_CALL_ON_PHONE = "call_on_phone";
    public static final String COMMAND_CALL_STATE_CHANGED = "command_call_state_changed";
    public static final String COMMAND_CALL_DETAIL_INFO_RESPONSE = "command_call_detail_info_response";
    public static final String COMMAND_TOOLS_LIGHT = "tools_light";
    public static final String COMMAND_TOOLS_FIND_PHONE = "tools_find_phone";
    public static final String COMMAND_TOOLS_SETTING = "tools_setting";

    // recognition command
    public static final String COMMAND_START_RECOGNIZE = "start_recognize_on_phone";
    public static final String COMMAND_CANCEL_RECOGNIZE = "cancel_recognize_on_phone";
    public static final String COMMAND_UPDATE_LOCATION = "update_location";
    public static final String COMMAND_APP_LIST_SHOW = "app_list_show";
    public static final String COMMAND_WATCH_FRAGMENT_SHOW = "watch_fragment_show";
    public static final String COMMAND_WATCH_ACTIVITY_STATE_CHANGED = "watch_activity_state_changed";
    public static final String COMMAND_RECOGNIZE_STATUS_CHANGE = "recognize_status_change";
    public static final String COMMAND_SPEAKFINISH_BY_USER = "speak_finish_by_user";
    public static final String COMMAND_USE_CLICK_WAKE_UP = "use_click_wake_up";
    public static final String COMMAND_USE_CLICK_WAKE_UP_ACK = "use_click_wake_up_ack";

    /**
     * Every LBS command value begins with "command_lbs_"; the two no-result values differ only in
     * "route" versus "nearby".
     */
    public static final String COMMAND_LBS_START_ROUTE_SEARCH = "command_lbs_start_route_search";
    public static final String COMMAND_LBS_SUGGEST = "command_lbs_suggest";
    public static final String COMMAND_LBS_NEARBY_RESULT = "command_lbs_nearby_result";
    public static final String COMMAND_LBS_DRIVING_RESULT = "command_lbs_driving_result";
    public static final String COMMAND_LBS_WALKING_RESULT = "command_lbs_walking_result";
    public static final String COMMAND_LBS_TRANSIT_RESULT = "command_lbs_transit_result";
    public static final String COMMAND_LBS_ROUTE_NO_RESULT = "command_lbs_route_no_result";
    public static final String COMMAND_LBS_NEARBY_NO_RESULT = "command_lbs_nearby_no_result";
    public static final String COMMAND_LBS_NO_CITY_INFOMATION = "command_lbs_no_city_infomation";


    /**
     * These switch values differ from the similarly named COMMAND_USE_* values. For example,
     * "usebaidusettingonoff" is not "usebaidubaidu", so the two sets of strings cannot be swapped
     * for each other.
     */
    public static final String USE_BAIDUBAIDU_SETTING_ONOFF = "usebaidusettingonoff";
    public static final String USE_WRIST_OPEN_SETTING_ONOFF = "usewristopensettingonoff";
    public static final String USE_INCALL_SHOW_ONOFF = "useincallshowonffo";
    public static final String USE_NET_OR_GPS_LOCATION_ONOFF = "use_net_or_gps_location_onoff";

    /**
     * The three send keys share the "key_send_" prefix, and the two activity keys differ only in
     * their last word.
     */
    public static final String KEY_SEND_FRAGMENT_SHOW_TYPE = "key_send_fragment_show_type";
    public static final String KEY_SEND_ACTIVITY_STATE = "key_send_activity_state";
    public static final String KEY_SEND_ACTIVITY_NAME = "key_send_activity_name";

    /**
     * Some of these key values sit inside others: "result" is inside "lastresult" and "status" is
     * inside "status_value". Lookups by these keys must therefore use exact matching.
     */
    public static final String RECOGNIZE_COMMAND_STATUS = "status";
    public static final String RECOGNIZE_VALUE = "value";
    public static final String RECOGNIZE_AUDIO_DATA = "audioData";
    public static final String RECOGNIZE_ACTION = "action";
    public static final String RECOGNIZE_COMMAND = "command";
    public static final String RECOGNIZE_LAST_RESULT = "lastresult";
    public static final String RECOGNIZE_RESULT = "result";
    public static final String RECOGNIZE_STATUS_VALUE = "status_value";
    public static final String RECOGNIZE_REQUEST_ID = "recognize_request_id";
    public static final String RECOGNIZE_RESPONSE_ID = "recognize_response_id";

    public static final String KEY_PHONE_STATE = "key_phone_state";
    public static final String KEY_PHONE_NUMBER = "key_phone_number";
    public static final String KEY_PHONE_NUMBER_LOCATION = "key_phone_number_location";
    public static final String KEY_PHONE_NUMBER_NAME = "key_phone_number_name";
    /**
     * The value reads "key_phone_on_phone_number" and does not follow the constant's name, so
     * trace usages by the value when searching stored data.
     */
    public static final String KEY_CALL_ON_PHONE_NUMBER = "key_phone_on_phone_number";
    public static final String KEY_PHONE_REPORT_COUNT = "key_phone_report_count";
    public static final String KEY_PHONE_REPORT_ID = "key_phone_report_id";
    public static final String KEY_PHONE_REPORT_NAME = "key_phone_report_name";
    public static final String KEY_SETTING_USE_WRIST_TYPE = "key_setting_use_wrist_type";
    public static final String KEY_SETTING_WRIST_SEEK_VALUE = "key_setting_wrist_seek_value";
    public static final String KEY_IS_SETTING_CHANGED = "key_is_setting_changed";
    public static final String KEY_SETTING_CLICK_WAKEUP_APP = "key_setting_click_wakeup_app";
    public static final String KEY_LBS_ROUTE_REQUEST_BY = "key_lbs_route_request_by";
    public static final String KEY_LBS_ROUTE_TYPE = "key_lbs_route_type";
    public static final String KEY_LBS_ROUTE_IS_NODE_TO_NODE = "key_lbs_route_is_node_to_node";
    public static final String KEY_LBS_ROUTE_START_ADDR = "key_lbs_route_start_addr";
    public static final String KEY_LBS_ROUTE_END_ADDR = "key_lbs_route_end_addr";
    /**
     * Each end of a route has its own longitude key and latitude key, so one point takes two
     * entries.
     */
    public static final String KEY_LBS_ROUTE_START_LNG = "key_lbs_route_start_lng";
    public static final String KEY_LBS_ROUTE_START_LAT = "key_lbs_route_start_lat";
    public static final String KEY_LBS_ROUTE_END_LNG = "key_lbs_route_end_lng";
    public static final String KEY_LBS_ROUTE_END_LAT = "key_lbs_route_end_lat";
    public static final String KEY_LBS_ROUTE_DRIVING_JSON = "key_lbs_route_driving_json";
    public static final String KEY_LBS_ROUTE_WALKING_JSON = "key_lbs_route_walking_json";
    public static final String KEY_LBS_ROUTE_TRANSIT_JSON = "key_lbs_route_transit_json";
    public static final String KEY_LBS_NEARBY_JSON = "key_lbs_nearby_json";
    public static final String KEY_LBS_ROUTE_SUGGEST_JSON = "key_lbs_route_suggest_json";
    public static final String KEY_PHONE_POI_SOURCE = "key_phone_poi_source";
    public static final String KEY_PHONE_POI_LOGO_URL = "key_phone_poi_logo_url";
    public static final String KEY_PHONE_POI_NAME = "key_phone_poi_name";

    /**
     * The int codes run from 1000 to 1006 with no gaps and no repeats, so one int compared against
     * any of them matches at most one.
     */
    public static final int START_RECOG = 1000;
    public static final int STOP_RECOG = 1001;
    /**
     * The route type codes 1002 to 1004 are consecutive, so a range test from 1002 to 1004 covers
     * exactly these three.
     */
    public static final int LBS_ROUTE_TYPE_DRIVING = 1002;
    public static final int LBS_ROUTE_TYPE_WALKING = 1003;
    public static final int LBS_ROUTE_TYPE_TRANSIT = 1004;
    /**
     * The codes 1005 and 1006 lie outside the route-type range, so a request-by code can never be
     * mistaken for a route type.
     */
    public static final int LBS_ROUTE_REQUEST_BY_NAME = 1005;
    public static final int LBS_ROUTE_REQUEST_BY_LATLNG = 1006;
    /**
     * Android matches intent actions by exact string equality, so the sending side and the
     * receiving side must use this exact value.
     */
    public static final String ACTION_DISMISS = "de.example.notificationwithopenactivityonwearableaction.DISMISS";

    /**
     * The value ends at the "wd=" query parameter, and a search term is appended straight after
     * it, as in SEARCH_URL_HEAD + term. This constant does no encoding of the term.
     */
    public static final String SEARCH_URL_HEAD = "https://www.baidu.com/s?wd=";
    public static final String NOTIFICATION_TITLE = "title";
    public static final String NOTIFICATION_CONTENT = "content";
    public static final String NOTIFICATION_TYPE = "type";
    public static final String NOTIFICATION_TIMESTAMP = "timestamp";

    /**
     * The ack action is the base action plus ".ack", so a prefix test on ACTION_CONTROLL_WEAR
     * would also match its ack.
     */
    public static final String ACTION_CONTROLL_WEAR="intent.action.controllwear";
    public static final String ACTION_CONTROLL_WEAR_ACK="intent.action.controllwear.ack";
    public static final String ACTION_LBS_SUGGEST_ADDRESS = "intent.action.lbs_suggest_address";
    public static final String ACTION_LBS_NEARBY_RESULT = "intent.action.lbs_nearby_result";
    /**
     * Unlike its neighbours, this value has no "lbs_" after the "intent.action." prefix, so a
     * filter built from the pattern of the others would not match it.
     */
    public static final String ACTION_LBS_NEARBY_NO_RESULT = "intent.action.nearby_no_result";
    public static final String ACTION_LBS_ROUTE_NO_RESULT = "intent.action.lbs_route_no_result";
    public static final String ACTION_LBS_DRIVING_RESULT = "intent.action.lbs_driving_result";
    public static final String ACTION_LBS_WALKING_RESULT = "intent.action.lbs_walking_result";
    public static final String ACTION_LBS_TRANSIT_RESULT = "intent.action.lbs_transit_result";
    public static final String ACTION_LBS_NO_CITY_INFOMATION = "intent.action.lbs_no_city_infomation";
    public static final String ACTION_LOCATION_IS_UPDATE = "intent.action.location_is_update";
}
