package com.baidu.nplatform.comjni.map.basemap;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.MapItem;
import com.baidu.nplatform.comapi.streetscape.model.StreetscapeInfoModel;

/**
 * 地图控制类，完成地图控制功能：缩放、平移、比例尺状态获取。
 */
public class AppBaseMap {

    /**
     * Every instance method except SetCallback goes through this field. unInit sets it to null and
     * nothing in this class creates it again, so after unInit those methods throw
     * NullPointerException. A new AppBaseMap is needed to drive the map again.
     */
    private JNIBaseMap mJniBaseMap = null;
    /**
     * This field is never cleared, so SetCallback still reaches the native side after unInit.
     */
    private BaseMapCallback mCallback = null;

    /**
     * 构造函数
     */
    public AppBaseMap() {
        // The native wrapper must exist before SetCallback below, which is called on it in the
        // next step.
        mJniBaseMap = new JNIBaseMap();
        mCallback = new BaseMapCallback();

        // Registers the callback against the map handle current at construction time.
        // BNaviEngineManager must already hold a map handle when an AppBaseMap is created. Other
        // methods fetch the handle again on every call, so only this registration is bound to the
        // handle seen here.
        mJniBaseMap.SetCallback(BNaviEngineManager.getInstance().getMapHandle(), mCallback);
    }

    /**
     * The static GL entry points need no AppBaseMap instance and are unaffected by unInit. They
     * act on whatever map handle the engine manager returns at call time.
     */
    public static void glInit() {
        JNIBaseMap.GLInit();
    }

    public static void glDraw() {
        // Draws for the engine's current map handle. Call it on the thread that owns the GL
        // context set up by glInit.
        JNIBaseMap.GLDraw(BNaviEngineManager.getInstance().getMapHandle());
    }

    public static void glResize(int width, int height, int marginTop, int marginBottom, int marginRight) {
        // The size and three margins are passed through unchanged. No bottom-left margin is
        // accepted, so only top, bottom and right can be inset.
        JNIBaseMap.GLResize(BNaviEngineManager.getInstance().getMapHandle(), width, height, marginTop,
                marginBottom, marginRight);
    }

    public void unInit() {
        // Drops only the native wrapper reference. It makes no native release call and leaves the
        // callback registered.
        mJniBaseMap = null;
    }

    /**
     * 切换ITS模式。
     * @param useITS true：ITS模式 false：普通模式
     */
    public void switchITSMode(boolean useITS) {
        mJniBaseMap.SwitchITSMode(BNaviEngineManager.getInstance().getMapHandle(), useITS);
    }

    /**
     * 创建地图引擎，总是返回true
     * @return true
     */
    public boolean Create() {
        // Does no work. The map engine behind the handle is created elsewhere, so a true result
        // says nothing about engine state.
        return true;
    }

    /**
     * 设置回调接口callback，callback为null时返回false.
     */
    public boolean SetCallback(MapLayerDataInterface callback) {
        // A null callback is refused here without any native call, so registering null cannot be
        // used to clear a previous callback.
        if (callback != null) {
            // Routed through mCallback rather than mJniBaseMap, which is why this works after
            // unInit.
            return (mCallback.SetMapCallback(BNaviEngineManager.getInstance().getMapHandle(), callback));
        } else {
            return false;
        }
    }

    /**
     * 更新基础图层.
     */
    public boolean UpdataBaseLayers() {
        return (mJniBaseMap.UpdataBaseLayers(BNaviEngineManager.getInstance().getMapHandle()));
    }

    /**
     * 判断当前地图图层是否在显示
     */
    public boolean layerIsShow(int id) {
        return mJniBaseMap.LayerIsShow(BNaviEngineManager.getInstance().getMapHandle(), id);
    }

    /**
     * 增加图层.
     *
     * @param level
     *            图层等级.
     * @param id
     *            图层 id.
     * @param name
     *            图层名称.
     * @return 图层id.
     */
    public int AddLayer(int level, int id, String name) {
        return mJniBaseMap.AddLayer(BNaviEngineManager.getInstance().getMapHandle(), level, id, name);
    }

    /**
     * 删除图层.
     *
     * @param id
     *            图层 id.
     * @return 删除结果.
     */
    public int RemoveLayer(int id) {
        return mJniBaseMap.RemoveLayer(BNaviEngineManager.getInstance().getMapHandle(), id);
    }

    /**
     * 按Level显示或消隐图层.
     *
     * @param level
     *            图层等级.
     * @param isShow
     *            true,显示; false,消隐.
     * @return 是否成功.
     */
    public boolean showLayer(int level, boolean isShow) {
        return mJniBaseMap.ShowLayer(BNaviEngineManager.getInstance().getMapHandle(), level, isShow);
    }

    /**
     * 按ID显示或消隐图层.
     *
     * @param id
     *            图层 id.
     * @param isShow
     *            true,显示; false,消隐.
     * @return 是否成功.
     */
    public boolean showLayerByID(int id, boolean isShow) {
        return mJniBaseMap.ShowLayer(BNaviEngineManager.getInstance().getMapHandle(), id, isShow);
    }

    /**
     * 根据图层的 level 清除此图层的所有数据.
     *
     * @param level
     *            图层等级.
     * @return 是否成功.
     */
    public boolean clearLayer(int level) {
        return mJniBaseMap.ClearLayer(BNaviEngineManager.getInstance().getMapHandle(), level);
    }

    /**
     * 根据图层的 id 清除此图层的所有数据.
     *
     * @param id
     *            图层 id.
     * @return 是否成功.
     */
    public boolean clearLayerByID(int id) {
        return mJniBaseMap.ClearLayerByID(BNaviEngineManager.getInstance().getMapHandle(), id);
    }

    /**
     * 根据图层的 level 更新此图层的所有数据.
     *
     * @param level
     *            图层等级.
     * @return 是否成功.
     */
    public boolean updateLayer(int level) {
        return mJniBaseMap.UpdateLayer(BNaviEngineManager.getInstance().getMapHandle(), level);
    }

    /**
     * 根据图层的 id 更新此图层的所有数据.
     *
     * @param id
     *            图层 id.
     * @return 是否成功.
     */
    public boolean updateLayerByID(int id) {
        return mJniBaseMap.UpdateLayerByID(BNaviEngineManager.getInstance().getMapHandle(), id);
    }

    /**
     * 添加物件数据.
     *
     * @param item
     *            物件数据.
     */
    public void AddItemData(Bundle item) {
        mJniBaseMap.AddItemData(BNaviEngineManager.getInstance().getMapHandle(), item);
    }

    /**
     * 添加 Popuwindow .
     *
     * @param popupInfo
     *            popupInfo.
     */
    public void addPopupData(Bundle popupInfo) {
        mJniBaseMap.AddPopupData(BNaviEngineManager.getInstance().getMapHandle(), popupInfo);
    }

    /**
     * 删除物件数据.
     *
     * @param item
     *            物件数据.
     * @return 是否成功.
     */
    public boolean RemoveItemData(Bundle item) {
        return mJniBaseMap.RemoveItemData(BNaviEngineManager.getInstance().getMapHandle(), item);
    }

    /**
     * 释放分享地图数据
     *
     * @param type
     *            分享地图数据类型.
     * @param idCount
     *            数据 id.
     * @return 是否成功.
     */
    public boolean releaseSharedMapData(int type, int idCount) {
        return (mJniBaseMap.ReleaseSharedMapData(BNaviEngineManager.getInstance().getMapHandle(), type, idCount));
    }

    /**
     * 更新分享地图数据
     *
     * @param type
     *            数据类型.
     * @param id
     *            数据 id.
     * @return 是否成功.
     */
    public boolean updateShareMapData(int type, int id) {
        return mJniBaseMap.UpdateShareMapData(BNaviEngineManager.getInstance().getMapHandle(), type, id);
    }

    /**
     * 导入VMP地图记录.
     *
     * @return 是否成功.
     */
    public boolean ImportVmpMapRecord() {
        return mJniBaseMap.ImportVmpMapRecord(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 删除VMP地图记录.
     *
     * @param recordId
     *            记录 id.
     * @return 是否成功.
     */
    public boolean RemoveVmpMapRecord(int recordId) {
        return mJniBaseMap.RemoveVmpMapRecord(BNaviEngineManager.getInstance().getMapHandle(), recordId);
    }

    /**
     * 处理地图消息.
     *
     * @param msg
     *            消息.
     * @param type
     *            类型.
     * @param data
     *            数据.
     * @return 是否成功.
     */
    public boolean MapMsgProc(int msg, int type, int data) {
        // Unlike every other call in this class, no map handle is passed. The message goes to the
        // native side without naming a map.
        return mJniBaseMap.MapProc(msg, type, data);
    }

    /**
     * 设置字符编码类型.
     *
     * @param flag
     *            编码标志.
     * @return 是否成功.
     */
    public boolean SetCharsetEncodeType(boolean flag) {
        return mJniBaseMap.SetCharsetEncodeType(BNaviEngineManager.getInstance().getMapHandle(), flag);
    }

    /**
     * 获取地图状态.
     *
     * @return Bundle 地图状态，失败返回null.
     */
    public Bundle GetMapStatus() {
        // A fresh Bundle on every call. The native side fills it, and it is returned only when
        // that fill reports success.
        Bundle bundle = new Bundle();
        if (mJniBaseMap.GetMapStatus(BNaviEngineManager.getInstance().getMapHandle(), bundle)) {
            return bundle;
        } else {
            // Callers must handle null. A failed read never yields a partly filled Bundle.
            return null;
        }
    }

    /**
     * 设置地图状态
     *
     * @param bundle
     *            地图状态.
     * @return 是否成功.
     */
    public boolean SetMapStatus(Bundle bundle) {
        return mJniBaseMap.SetMapStatus(BNaviEngineManager.getInstance().getMapHandle(), bundle);
    }

    /**
     * 获取比例尺的级别.
     *
     * @return 比例尺级别.
     */
    public float getZoomLevel() {
        return mJniBaseMap.GetZoomLevel(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 获取地图旋转角度.
     */
    public float getRotateAngle() {
        return mJniBaseMap.GetRotateAngle(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 获取地图视角角度.
     */
    public float getTurnAngle() {
        return mJniBaseMap.GetTurnAngle(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 拖动地图
     *
     * @param startX
     * @param startY
     * @param endX
     * @param endY
     * @param startMSTime
     * @param endMSTime
     */
    public void dragMap(int startX, int startY, int endX, int endY, long startMSTime, long endMSTime) {
        // The two millisecond times go with the start and end points. They let the native side
        // judge drag speed from the same clock that timed the gesture.
        mJniBaseMap.DragMap(BNaviEngineManager.getInstance().getMapHandle(), startX, startY, endX, endY, startMSTime,
                endMSTime);
    }

    /**
     * 动画移动地图.
     *
     * @param zoomLevel
     * @param animation
     * @param x
     * @param y
     * @param preX
     * @param preY
     * @param timeInterval
     * @return 是否成功.
     */
    public boolean animationTo(int zoomLevel, boolean animation, int x, int y, int preX, int preY,
            int timeInterval) {
        // preX and preY travel with the target x and y. timeInterval is passed unchanged as the
        // animation duration argument.
        return mJniBaseMap.AnimationTo(BNaviEngineManager.getInstance().getMapHandle(), zoomLevel, animation, x, y,
                preX, preY, timeInterval);
    }

    /**
     * 取消地图跳转.
     */
    public boolean cancelMapJump() {
        return mJniBaseMap.CancelMapJump(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 移动地图中的一个点到另外一个点
     *
     * @param srcScreenX
     * @param srcScreenY
     * @param dstScreenX
     * @param dstScreenY
     * @return 是否成功.
     */
    public boolean move(int srcScreenX, int srcScreenY, int dstScreenX, int dstScreenY) {
        return mJniBaseMap.Move(BNaviEngineManager.getInstance().getMapHandle(), srcScreenX, srcScreenY, dstScreenX,
                dstScreenY);
    }

    /**
     * 移动地图到指定点
     *
     * @param x
     *            Integer.
     * @param y
     *            Integer.
     * @return 是否成功.
     */
    public boolean moveTo(int x, int y) {
        return mJniBaseMap.MoveTo(BNaviEngineManager.getInstance().getMapHandle(), x, y);
    }

    /**
     * 定位到某个位置
     *
     * @param x
     *            Integer.
     * @param y
     *            Integer.
     * @return 是否成功.
     */
    public boolean locate(int x, int y) {
        return mJniBaseMap.Locate(BNaviEngineManager.getInstance().getMapHandle(), x, y);
    }

    /**
     * 传递鼠标事件.
     *
     * @param type
     *            事件类型.
     * @param x
     * @param y
     * @return 是否成功.
     */
    public boolean mouseEvent(int type, int x, int y) {
        return mJniBaseMap.MouseEvent(BNaviEngineManager.getInstance().getMapHandle(), type, x, y);
    }

    /**
     * 比例跳转
     *
     * @param rate
     *            比例
     * @return 是否成功.
     */
    public boolean zoom(float rate) {
        return mJniBaseMap.Zoom(BNaviEngineManager.getInstance().getMapHandle(), rate);
    }

    /**
     * 按中心放大地图.
     */
    public boolean zoomIn() {
        return (mJniBaseMap.ZoomIn(BNaviEngineManager.getInstance().getMapHandle()));
    }

    /**
     * 按中心缩小地图.
     */
    public boolean zoomOut() {
        return mJniBaseMap.ZoomOut(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 按pos中心放大地图.
     *
     * @param nScreenX
     *            放大中心点x坐标.
     * @param nScreenY
     *            放大中心点y坐标.
     * @return 是否成功.
     */
    public boolean zoomInByPos(int nScreenX, int nScreenY) {
        return mJniBaseMap.ZoomInByPos(BNaviEngineManager.getInstance().getMapHandle(), nScreenX, nScreenY);
    }

    /**
     * 按pos中心缩小地图.
     *
     * @param nScreenX
     *            缩小中心点x坐标.
     * @param nScreenY
     *            缩小中心点y坐标.
     * @return 是否成功.
     */
    public boolean zoomOutByPos(int nScreenX, int nScreenY) {
        return mJniBaseMap.ZoomOutByPos(BNaviEngineManager.getInstance().getMapHandle(), nScreenX, nScreenY);
    }

    /**
     * 缩放到指定范围.
     *
     * @param bound
     *            范围.
     * @return 是否成功.
     */
    public boolean zoomToBound(Bundle bound) {
        return mJniBaseMap.ZoomToBound(BNaviEngineManager.getInstance().getMapHandle(), bound);
    }

    /**
     * 缩放到轨迹.
     *
     * @return 是否成功.
     */
    public boolean zoomToTrajectory() {
        return mJniBaseMap.ZoomToTrajectory(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 设置缩放级别
     *
     * @param levels
     *            浮点级别.
     * @return 是否成功.
     */
    public boolean setLevel(float levels) {
        return mJniBaseMap.SetLevel(BNaviEngineManager.getInstance().getMapHandle(), levels);
    }

    /**
     * 获取当前地图中心
     *
     * @param x
     * @param y
     */
    public boolean getCenterPoint(int[] x, int[] y) {
        // Results come back through the two arrays, not the return value. The boolean reports only
        // whether the native read succeeded, so read the arrays only when it is true.
        return mJniBaseMap.GetCenterPoint(BNaviEngineManager.getInstance().getMapHandle(), x, y);
    }

    /**
     * save current screen.
     */
    public boolean saveScreen(String cacheDir) {
        return mJniBaseMap.SaveScreen(BNaviEngineManager.getInstance().getMapHandle(), cacheDir);
    }

    /**
     * save current screen to buffer.
     */
    public boolean saveScreenToBuffer() {
        return mJniBaseMap.SaveScreenToBuffer(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * get screen mask bitmap.
     *
     * @param drawableWidth
     *            width.
     * @param drawableHeight
     *            height.
     * @param startPosX
     * @param startPosY
     * @param alldraw
     * @param maskBuf
     *            target bitmap.
     * @return true if success, otherwise false.
     */
    public boolean getScreenMask(int drawableWidth, int drawableHeight, int startPosX, int startPosY, boolean alldraw,
            Bitmap maskBuf) {
        // The native side writes into maskBuf. The caller owns the bitmap, and it must be mutable
        // and large enough for the width and height given.
        return mJniBaseMap.GetScreenMask(BNaviEngineManager.getInstance().getMapHandle(), drawableWidth, drawableHeight,
                startPosX, startPosY, alldraw, maskBuf);
    }

    /**
     * 地图屏幕截屏.
     *
     * @param width
     * @param height
     * @param type
     * @param bitmap
     *            target bitmap.
     * @return true if success, otherwise false.
     */
    public boolean getScreenShot(int width, int height, int type, Bitmap bitmap) {
        // Fills the caller-supplied bitmap in place. The type argument is passed through
        // unchanged.
        return mJniBaseMap.GetScreenShot(BNaviEngineManager.getInstance().getMapHandle(), width, height, type, bitmap);
    }

    /**
     * 判断点击的位置是否有物件
     */
    public MapItem selectItem(int x, int y, int type) {
        // The result is whatever the native side returns for the hit test at the given screen
        // position and type.
        return mJniBaseMap.SelectItem(BNaviEngineManager.getInstance().getMapHandle(), x, y, type);
    }

    /**
     * 控制焦点物件的图形放大与缩小。
     *
     * @param iLayerType
     *            图层.
     * @param iElementId
     *            物件 id.
     * @param bAmplify
     *            True放大图标.
     * @return 是否成功.
     */
    public boolean focusItem(int iLayerType, int iElementId, boolean bAmplify) {
        // Both branches make the same native call. bAmplify only decides which literal is passed,
        // so the result equals passing bAmplify directly.
        if (bAmplify) {
            return (mJniBaseMap.FocusItem(BNaviEngineManager.getInstance().getMapHandle(), iLayerType, iElementId, true));
        } else {
            return (mJniBaseMap.FocusItem(BNaviEngineManager.getInstance().getMapHandle(), iLayerType, iElementId,
                    false));
        }
    }

    /**
     * 查询缩略图.
     *
     * @param absoluteFilePath
     *            文件路径.
     * @return 查询请求是否成功.
     */
    public boolean queryThumbImage(String absoluteFilePath) {
        return (mJniBaseMap.QueryThumbImage(BNaviEngineManager.getInstance().getMapHandle(), absoluteFilePath));
    }

    /**
     * 设置地图风格
     *
     * @param modeId
     *            int.
     * @return 是否成功.
     */
    public boolean setStyleMode(int modeId) {
        return (mJniBaseMap.SetStyleMode(BNaviEngineManager.getInstance().getMapHandle(), modeId));
    }

    /**
     * 重置图片资源.
     */
    public void resetImageRes() {
        mJniBaseMap.ResetImageRes(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 显示或隐藏路况.
     *
     * @param isShow
     *            true,false.
     */
    public void ShowTrafficMap(boolean isShow) {
        mJniBaseMap.ShowTrafficMap(BNaviEngineManager.getInstance().getMapHandle(), isShow);
    }

    /**
     * set draw NaviLogo.
     *
     * @param isDraw
     *            true,false.
     */
    public void setDrawNaviLogo(boolean isDraw) {
        mJniBaseMap.SetDrawNaviLogo(BNaviEngineManager.getInstance().getMapHandle(), isDraw);
    }

    /**
     * set draw house.
     *
     * @param isDraw
     *            true,false.
     * @return success true,false.
     */
    public boolean setDrawHouse(boolean isDraw) {
        return (mJniBaseMap.SetDrawHouse(BNaviEngineManager.getInstance().getMapHandle(), isDraw));
    }

    /**
     * 设置指南针位置
     *
     * @param position
     *            指南针位置
     * @param top
     *            上边距
     * @param side
     *            侧边距
     */
    public void resetCompassPosition(int position, int top, int side) {
        mJniBaseMap.ResetCompassPosition(BNaviEngineManager.getInstance().getMapHandle(), position, top, side);
    }

    /**
     * 进入全景地图
     *
     * @return It is true if success;Otherwise, false.
     */
    public boolean enterStreetScapeMap() {
        return (mJniBaseMap.EnterStreetScapeMap(BNaviEngineManager.getInstance().getMapHandle()));
    }

    /**
     * 进入全景等待模式
     *
     * @return result It is true if success;Otherwise, false.
     */
    public boolean enterStreetScapeWaitingMode() {
        return (mJniBaseMap.EnterStreetScapeWaitingMode(BNaviEngineManager.getInstance().getMapHandle()));
    }

    /**
     * 是否在 StreepScapeMode.
     *
     * @return result It is true if in street scape mode;Otherwise, false.
     */
    public boolean isInStreepScapeMode() {
        return (mJniBaseMap.IsInStreepScapeMode(BNaviEngineManager.getInstance().getMapHandle()));
    }

    /**
     * 获取街景id.
     *
     * @return 街景id.
     */
    public String getCurrentStreetId() {
        return mJniBaseMap.GetCurrentStreetId(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 设置街景uid.
     *
     * @param poiUid
     *            poiUid.
     * @return 是否成功.
     */
    public boolean setStreetPOIUID(String poiUid) {
        return (mJniBaseMap.SetStreetPOIUID(BNaviEngineManager.getInstance().getMapHandle(), poiUid));
    }

    /**
     * 退出全景地图.
     *
     * @return 是否成功.
     */
    public boolean exitStreetScapeMap() {
        return (mJniBaseMap.ExitStreetScapeMap(BNaviEngineManager.getInstance().getMapHandle()));
    }

    /**
     * 获取附近的街景点.
     *
     * @param x
     *            int.
     * @param y
     *            long.
     * @param z
     *            long.
     * @param infoModel
     *            街景信息.
     * @param streetID
     *            int.
     * @return 是否成功.
     */
    public boolean getNearlyObjIDStreet(int x, long y, long z, StreetscapeInfoModel infoModel, int streetID) {
        // The coordinates and streetID are passed unchanged. Any result is expected in infoModel,
        // which must not be null when the native side writes to it.
        return (mJniBaseMap.GetNearlyObjIDStreet(BNaviEngineManager.getInstance().getMapHandle(), x, y, z, infoModel,
                streetID));
    }

    /**
     * 通过 UID 切换全景图.
     *
     * @param UID
     *            String
     * @param dicbgfile
     *            String
     * @return 是否成功.
     */
    public boolean switchToStreetScapeWithUID(String UID, String dicbgfile) {
        return (mJniBaseMap.SwitchToStreetScapeWithUID(BNaviEngineManager.getInstance().getMapHandle(), UID, dicbgfile));
    }

    /**
     * 通过 StreetId 切换全景图.
     *
     * @param streetID
     *            String
     * @return 是否成功.
     */
    public boolean switchStreetScapeWithStreedId(String streetID) {
        return (mJniBaseMap.SwitchStreetScapeWithStreedId(BNaviEngineManager.getInstance().getMapHandle(), streetID));
    }

    /**
     * 获取当前街景点信息.
     *
     * @param streetInfo
     *            Bundle.
     * @param backgroundInfo
     *            String.
     * @return true,false.
     */
    public boolean getCurrentStreetInfo(Bundle streetInfo, String backgroundInfo) {
        // backgroundInfo is a Java String and immutable, so nothing can come back through it. Any
        // returned data must arrive in streetInfo.
        return (mJniBaseMap.GetCurrentStreetInfo(BNaviEngineManager.getInstance().getMapHandle(), streetInfo,
                backgroundInfo));
    }

    /**
     * 街景界面暂停接口
     */
    public void onPause() {
        // Every pause writes this log line at error level before the native pause.
        LogUtil.e("StreetscapePause", "onPause");
        mJniBaseMap.OnPause(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 街景界面返回接口
     */
    public void onResume() {
        mJniBaseMap.OnResume(BNaviEngineManager.getInstance().getMapHandle());
    }

    /**
     * 根据屏幕坐标转地理坐标.
     *
     * @param screenX
     *            Integer.
     * @param screenY
     *            Integer.
     * @param pNodeX
     *            地理坐标x.
     * @param pNodeY
     *            地理坐标y.
     * @return true or false.
     */
    public boolean getGeoPosByScreenPos(int screenX, int screenY, int[] pNodeX, int[] pNodeY) {
        // Screen to geographic conversion. The output arrives in pNodeX and pNodeY, and is valid
        // only when the call returns true.
        return (mJniBaseMap.GetGeoPosByScreenPos(BNaviEngineManager.getInstance().getMapHandle(), screenX, screenY,
                pNodeX, pNodeY));
    }

    /**
     * 根据地理坐标转屏幕坐标.
     *
     * @param nodeX
     *            Integer.
     * @param nodeY
     *            Integer.
     * @param pScreenX
     *            屏幕坐标x.
     * @param pScreenY
     *            屏幕坐标y.
     * @return true or false.
     */
    public boolean getScreenPosByGeoPos(int nodeX, int nodeY, int[] pScreenX, int[] pScreenY) {
        // The inverse of getGeoPosByScreenPos. The screen position arrives in pScreenX and
        // pScreenY, and is valid only on a true return.
        return (mJniBaseMap.GetScreenPosByGeoPos(BNaviEngineManager.getInstance().getMapHandle(), nodeX, nodeY,
                pScreenX, pScreenY));
    }

    /**
     * 保存缓存
     */
    public void SaveCache() {
        mJniBaseMap.SaveCache(BNaviEngineManager.getInstance().getMapHandle());
    }

    public void StartMapDataRequest() {
        // Starts map data requests for the current handle. Pair it with StopMapDataRequest, since
        // this class tracks no request state of its own.
        mJniBaseMap.StartMapDataRequest(BNaviEngineManager.getInstance().getMapHandle());
    }

    public void StopMapDataRequest() {
        // Stops data requests for the handle current at call time. If the engine's handle changed
        // since StartMapDataRequest, this call targets the new handle.
        mJniBaseMap.StopMapDataRequest(BNaviEngineManager.getInstance().getMapHandle());
    }
}
