/*
 * Assigns the integer codes that identify guidance, download, update, version-check, app and map
 * messages. Most guidance codes are chained, each defined as an earlier one plus 1 or 2, starting
 * from 4096 + 1 = 4097, so inserting or reordering a line shifts every value chained below it. The
 * chain ends at MSG_NAVI_TRAFFICLAYER_NEED_REFRESH, which is 4138. The cruise and auxiliary codes
 * are fixed literals from 4142 to 4144, the app and map codes lie between 4196 and 4203, the
 * vector expand-map codes are 4608 to 4610, and the animation-finish code is 100. Checked one by
 * one, no two constants here share a value. Two pairs are declared out of value order:
 * ROUTE_PLAN_RESULT is 4099 and SIMPLE_MAP_UPDATE is 4100, and DOWNLOAD_ERROR is 4119 while
 * DOWNLOAD_FINISH is 4120.
 */
package com.baidu.navisdk.model.params;

/**
 * 一些通讯消息的定义
 */
public class MsgDefine {

    /** 诱导态，缩放 **/
    public static final int MSG_TYPE_ZOOM_UPDATE = 4096 + 1;
    /** 诱导态，主过程状态 **/
    public static final int MSG_NAVI_STATUS_CHANGE = MSG_TYPE_ZOOM_UPDATE + 1;
    /** 诱导态，简模更新 **/
    public static final int MSG_NAVI_SIMPLE_MAP_UPDATE = MSG_NAVI_STATUS_CHANGE + 2;
    /** 诱导态，路径规划结果 **/
    public static final int MSG_NAVI_ROUTE_PLAN_RESULT = MSG_NAVI_STATUS_CHANGE + 1;
    /**
     * Raster enlarged-map show code, chained from MSG_NAVI_SIMPLE_MAP_UPDATE (4100) to give 4101.
     * The update and hide codes below follow as 4102 and 4103.
     */
    public static final int MSG_NAVI_RASTER_EXP_MAP_SHOW = MSG_NAVI_SIMPLE_MAP_UPDATE + 1;
    /** 栅格放大图更新 **/
    public static final int MSG_NAVI_RASTER_EXP_MAP_UPDATE = MSG_NAVI_RASTER_EXP_MAP_SHOW + 1;
    /** 栅格放大图隐藏 **/
    public static final int MSG_NAVI_RASTER_EXP_MAP_HIDE = MSG_NAVI_RASTER_EXP_MAP_UPDATE
            + 1;
    /** 诱导态，诱导图标显示 **/
    public static final int MSG_NAVI_ASSIST_ICON_SHOW = MSG_NAVI_RASTER_EXP_MAP_HIDE + 1;
    /** 诱导态，诱导图标更新 **/
    public static final int MSG_NAVI_ASSIST_ICON_UPDATE = MSG_NAVI_ASSIST_ICON_SHOW + 1;
    /** 诱导态，诱导图标隐藏 **/
    public static final int MSG_NAVI_ASSIST_ICON_HIDE = MSG_NAVI_ASSIST_ICON_UPDATE + 1;
    /** 诱导态，剩余信息更新 **/
    public static final int MSG_NAVI_REMAIN_INFO_UPDATE = MSG_NAVI_ASSIST_ICON_HIDE + 1;
    /** 诱导态，路名变更 **/
    public static final int MSG_NAVI_ROAD_NAME_CHANGE = MSG_NAVI_REMAIN_INFO_UPDATE + 1;
    /** 诱导态，精简HUD显示 **/
    public static final int MSG_NAVI_DIRECT_BOARD_SHOW = MSG_NAVI_ROAD_NAME_CHANGE + 1;
    /** 诱导态，精简HUD更新 **/
    public static final int MSG_NAVI_DIRECT_BOARD_UPDATE = MSG_NAVI_DIRECT_BOARD_SHOW + 1;
    /** 诱导态，精简HUD隐藏 **/
    public static final int MSG_NAVI_DIRECT_BOARD_HIDE = MSG_NAVI_DIRECT_BOARD_UPDATE + 1;
    /** 诱导态，消息态隐藏 **/
    public static final int MSG_NAVI_HIDE_SIMPLE_GUIDE_INFO = MSG_NAVI_DIRECT_BOARD_HIDE + 1;
    /** 消息态，消息态显示 **/
    public static final int MSG_NAVI_SHOW_SIMPLE_GUIDE_INFO = MSG_NAVI_HIDE_SIMPLE_GUIDE_INFO + 1;
    /** 诱导态，HUD**/
    public static final int MSG_NAVI_HUD_UPDATE = MSG_NAVI_SHOW_SIMPLE_GUIDE_INFO + 1;
    /** 状态切换的通知 **/
    public static final int MSG_NAVI_SYNC_OPERATION = MSG_NAVI_HUD_UPDATE + 1;
    /** 诱导态，GPS状态变化消息 **/
    public static final int MSG_NAVI_GPS_STATUS_CHANGE = MSG_NAVI_SYNC_OPERATION + 1;
    /** 诱导态，GPS轨迹重规划 **/
    public static final int MSG_NAVI_GPS_TRACK_PLAN_RESULT = MSG_NAVI_GPS_STATUS_CHANGE + 1;
    /** 诱导态，离线下载进度 **/
    public static final int MSG_NAVI_DOWNLOAD_PROGRESS = MSG_NAVI_GPS_TRACK_PLAN_RESULT + 1;
    /** 诱导态，离线下载地图成功 **/
    public static final int MSG_NAVI_DOWNLOAD_FINISH = MSG_NAVI_DOWNLOAD_PROGRESS + 2;
    /** 诱导态，离线下载出错 **/
    public static final int MSG_NAVI_DOWNLOAD_ERROR = MSG_NAVI_DOWNLOAD_PROGRESS + 1;
    /** 诱导态，离线下载开始**/
    public static final int MSG_NAVI_DOWNLOAD_START = MSG_NAVI_DOWNLOAD_FINISH + 1;
    /** 诱导态，md5验证未通过 **/
    public static final int MSG_NAVI_DOWNLOAD_MD5_ERROR = MSG_NAVI_DOWNLOAD_START + 1;
    /** 诱导态，删除下载临时文件 **/
    public static final int MSG_NAVI_DOWNLOAD_REMOVE_TEMP_FILE = MSG_NAVI_DOWNLOAD_MD5_ERROR + 1;
    /** 诱导态，离线更新进度 **/
    public static final int MSG_NAVI_UPDATE_PROGRESS = MSG_NAVI_DOWNLOAD_REMOVE_TEMP_FILE + 1;
    /** 诱导态，离线更新成功 **/
    public static final int MSG_NAVI_UPDATE_SUCCESS = MSG_NAVI_UPDATE_PROGRESS + 1;
    /** 离线下载更新, 开始**/
    public static final int MSG_NAVI_UPDATE_START = MSG_NAVI_UPDATE_SUCCESS + 1;
    /** 离线下载 APK 进度**/
    public static final int MSG_NAVI_DOWNLOAD_APK_PROGRESS = MSG_NAVI_UPDATE_START + 1;
    /**
     * APK download success code: MSG_NAVI_DOWNLOAD_APK_PROGRESS (4127) plus 1 gives 4128. The
     * start and fail codes below chain from it as 4129 and 4130.
     */
    public static final int MSG_NAVI_DOWNLOAD_APK_SUCCESS =  MSG_NAVI_DOWNLOAD_APK_PROGRESS + 1;
    /** 离线下载 APK 开始**/
    public static final int MSG_NAVI_DOWNLOAD_APK_START = MSG_NAVI_DOWNLOAD_APK_SUCCESS + 1;
    /** 离线下载 APK 失败 **/
    public static final int MSG_NAVI_DOWNLOAD_APK_FAIL = MSG_NAVI_DOWNLOAD_APK_START + 1;
    /**
     * APK download network error, 4131. The version-check and download-check codes below chain
     * from this one, up to the traffic-layer refresh code at 4138, so changing it moves all of
     * them.
     */
    public static final int MSG_NAVI_DOWNLOAD_APK_NET_ERROR = MSG_NAVI_DOWNLOAD_APK_FAIL + 1;

    /** 检查新版本成功 **/
    public static final int MSG_NAVI_CHECK_NEW_VER_SUCCESS = MSG_NAVI_DOWNLOAD_APK_NET_ERROR + 1;
    /** 检查新版本失败**/
    public static final int MSG_NAVI_CHECK_NEW_VER_FAIL = MSG_NAVI_CHECK_NEW_VER_SUCCESS + 1;
    /** 检查新版本出现网络异常 **/
    public static final int MSG_NAVI_CHECK_NEW_VER_NET_ERROR = MSG_NAVI_CHECK_NEW_VER_FAIL + 1;
    /** 检查下载包成功 **/
    public static final int MSG_NAVI_CHECK_DOWNLOAD_SUCCESS = MSG_NAVI_CHECK_NEW_VER_NET_ERROR + 1;
    /** 检查下载包失败**/
    public static final int MSG_NAVI_CHECK_DOWNLOAD_FAIL = MSG_NAVI_CHECK_DOWNLOAD_SUCCESS + 1;
    /** 检查下载出现网络异常 **/
    public static final int MSG_NAVI_CHECK_DOWNLOAD_NET_ERROR = MSG_NAVI_CHECK_DOWNLOAD_FAIL + 1;
    /** 诱导态，路况图层需要刷新**/
    public static final int MSG_NAVI_TRAFFICLAYER_NEED_REFRESH = MSG_NAVI_CHECK_DOWNLOAD_NET_ERROR + 1;
    /** 诱导态，巡航陀螺仪**/
    public static final int MSG_NAVI_CRUISE_YAW = 4143;
    /** 诱导态，主过程辅助态切换通知 **/
    public static final int MSG_NAVI_MAIN_AUXILIARY_UPDATE = 4142;
    /** 诱导态，主过程辅助态隐藏通知 **/
    public static final int MSG_NAVI_MAIN_AUXILIARY_HIDE = 4144;
    
    
    /**
     * 参数设置相关
     */
    /** 动画播放状态 **/
    public static final int MSG_PARAM_ANIMATION_FINISH = 100;
                
    /**
     * Navi 与app 相关Msg
     */
    /** 进行截屏操作（路线结果的全览图） **/
    public static final int MSG_APP_SAVESCREEN = 4200;
    /** 进行截屏缓冲区操作（路线结果的全览图） **/
    public static final int MSG_APP_SAVESCREEN_BUFFER = 4201;
    /** 与服务器同步云端数据操作 **/
    public static final int MSG_SYNC_CLOUDDATA = 4199;
    /** navi 发送 MSg 通知app地图渲染第一帧***/
    public static final int MSG_MAP_GLRENDER = 4196;
    /** navi 发送 MSg 通知app地图请求开始***/
    public static final int MSG_MAP_REQUEST_START = MSG_MAP_GLRENDER + 1;
    /** navi 发送 MSg 通知app地图请求结束***/
    public static final int MSG_MAP_REQUEST_END = MSG_MAP_REQUEST_START + 1;
    /**
     * Trajectory sync result: MSG_APP_SAVESCREEN_BUFFER (4201) plus 2 gives 4203, so no constant
     * in this class takes 4202.
     */
    public static final int MSG_APP_TRAJECTORY_SYNC_RESULT = MSG_APP_SAVESCREEN_BUFFER + 2;

    /** 导航过程中地图展开，普通动画 **/
    public static final int MSG_NAVI_VECTOR_EXPAND_MAP_SHOW = 4608;
    /** 导航过程中地图展开，根据手势变化动画 **/
    public static final int MSG_NAVI_VECTOR_EXPAND_MAP_UPDATE = MSG_NAVI_VECTOR_EXPAND_MAP_SHOW + 1;
    /** 导航过程中地图展开，收回动画 **/
    public static final int MSG_NAVI_VECTOR_EXPAND_MAP_HIDE = MSG_NAVI_VECTOR_EXPAND_MAP_UPDATE + 1;

}
