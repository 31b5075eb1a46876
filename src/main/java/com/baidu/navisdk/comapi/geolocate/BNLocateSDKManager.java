/*
 * Runs one shared LocationClient behind a process-wide singleton and keeps the newest accepted
 * location fix in a single shared LocData. Callers call init with a context and then startClient.
 * The client then sends fixes to the inner listener, which filters them by type and copies the
 * accepted fields into curLocation while holding its monitor. Readers lock the same object, so
 * they never see a half-written fix. stopClient pauses delivery, uninit also detaches the listener
 * and drops the client, and destory does both and clears the singleton.
 */
package com.baidu.navisdk.comapi.geolocate;

import android.content.Context;

import com.baidu.navi.location.BDLocation;
import com.baidu.navi.location.BDLocationListener;
import com.baidu.navi.location.LocationClient;
import com.baidu.navi.location.LocationClientOption;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.SysOSAPI;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class BNLocateSDKManager {
    static final String TAG = BNLocateSDKManager.class.getSimpleName();

    /**
     * Every read and write of this field happens inside the synchronized static methods, so only
     * one instance exists at a time.
     */
    private static volatile BNLocateSDKManager instance = null;

    public static synchronized BNLocateSDKManager getInstance() {
        if (instance == null) {
            instance = new BNLocateSDKManager();
        }
        return instance;
    }

    /**
     * A later getInstance builds a new manager, and that manager starts with a new, empty LocData
     * rather than the last fix.
     */
    public static synchronized void destory() {
        if (instance != null) {
            instance.uninit();
            instance = null;
        }
    }

    private LocationClient locationClient = null;
    private BNLocationListener locationListener = new BNLocationListener();
    LocData curLocation = new LocData();
    private LocationClientOption locationOption = null;

    private class BNLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            int curLocType = location.getLocType();
            String typeStr = locationTypeToStr(curLocType);

            // 只接受GPS、网络和离线定位结果
            if (curLocType != 61
                    && curLocType != 161
                    && curLocType != 66) {
                // The only types kept are 61, 161 and 66 (GpsLocation, NetWorkLocation and
                // OffLineLocation in locationTypeToStr). Any other fix, such as a cache fix of
                // type 65, is logged and leaves the previous location unchanged.
                LogUtil.e(TAG, "onReceiveLocation: invalid type: " + typeStr);
                return;
            }

            // All fields are written under one lock on curLocation, so readers that lock the same
            // object see a complete fix.
            synchronized (curLocation) {
                curLocation.type = curLocType;
                curLocation.latitude = location.getLatitude();
                curLocation.longitude = location.getLongitude();
                // The reported speed is divided by 3.6, so 36 is stored as 10.
                curLocation.speed = location.getSpeed() / 3.6f;
                // The accuracy radius is capped at 2000: a radius of 3500 is stored as 2000, and
                // 50 stays 50.
                curLocation.accuracy = Math.min(2000, location.getRadius());
                curLocation.direction = location.getDerect();
                curLocation.satellitesNum = location.getSatelliteNumber();
                curLocation.altitude = location.getAltitude();
            }
            LogUtil.e(TAG, "onReceiveLocation: type: " + typeStr + ", " + curLocation.toString());
        }

        @Override
        public void onReceivePoi(BDLocation location) {
            LogUtil.e(TAG, "onReceivePoi LocType:" + locationTypeToStr(location.getLocType()));
        }
    }

    private BNLocateSDKManager() {

    }

    /**
     * The option is built only once, so later init calls reuse these settings, including a fix
     * every 3000 ms.
     */
    private void initLocationOption() {
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setOpenGps(true); //打开gps
            locationOption.setCoorType("gcj02"); //设置坐标类型
            locationOption.setAddrType("none");
            locationOption.setScanSpan(3000); //3秒定位一次
            locationOption.setLocationNotify(true);
            locationOption.setIgnoreKillProcess(true);
            locationOption.setProdName("Baidu_navi_" + SysOSAPI.GetSoftWareVer());
        }
    }

    /**
     * A null context does nothing. While a client exists, repeated calls create no second client,
     * and startClient has no effect until this has run.
     */
    public synchronized void init(Context context) {
        LogUtil.e(TAG, "init");
        if (context != null) {
            initLocationOption();
            if (locationClient == null) {
                locationClient = new LocationClient(context.getApplicationContext());
                locationClient.registerLocationListener(locationListener);
                locationClient.setForBaiduMap(true);
                locationClient.setLocOption(locationOption);
            }
        }
    }

    public synchronized void startClient() {
        LogUtil.e(TAG, "startClient");
        // The isStarted check makes a repeated start call do nothing.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public synchronized void stopClient() {
        LogUtil.e(TAG, "stopClient");
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    /**
     * The client is stopped before the listener is detached. curLocation keeps its last value, so
     * the getters still answer after uninit.
     */
    public synchronized void uninit() {
        LogUtil.e(TAG, "uninit");
        if (locationClient != null) {
            stopClient();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
        }
    }

    /**
     * This returns the shared object itself, and the lock covers only the return, so callers read
     * its fields without holding the lock.
     */
    public LocData getCurLocation() {
        synchronized (curLocation) {
            return curLocation;
        }
    }

    /**
     * Both degrees are multiplied by 1E5 and truncated toward zero. For example, longitude 116.5
     * gives 11650000, latitude 39.25 gives 3925000, and -0.000015 gives -1.
     */
    public GeoPoint getLastValidLocation() {
        GeoPoint resultPoint = new GeoPoint();
        LocData locData = curLocation;
        int longitudeE6;
        int latitudeE6;
        synchronized (locData) {
            // 经纬度乘以1E5后取整
            longitudeE6 = (int) (locData.longitude * 1E5);
            latitudeE6 = (int) (locData.latitude * 1E5);
            resultPoint.setLongitudeE6(longitudeE6);
            resultPoint.setLatitudeE6(latitudeE6);
        }
        return resultPoint;
    }

    /**
     * This checks the same three types the listener accepts, so it becomes true once any fix has
     * been stored.
     */
    public boolean isLocationValid() {
        synchronized (curLocation) {
            if (curLocation != null 
                    && (curLocation.type == 61
                            || curLocation.type == 161
                            || curLocation.type == 66)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Codes not listed, such as 64, give UnkownType, and every path sets typeStr, so the result is
     * never null.
     */
    public String locationTypeToStr(int type) {
        String typeStr = null;
        switch (type) {
        case 0:
            typeStr = "None";
            break;
        case 62:
            typeStr = "CriteriaException";
            break;
        case 61:
            typeStr = "GpsLocation";
            break;
        case 161:
            typeStr = "NetWorkLocation";
            break;
        case 63:
            typeStr = "NetWorkException";
            break;
        case 167:
            typeStr = "ServerError";
            break;
        case 65:
            typeStr = "CacheLocation";
            break;
        case 66:
            typeStr = "OffLineLocation";
            break;
        case 68:
            typeStr = "OffLineLocationNetworkFail";
            break;
        case 67:
            typeStr = "OffLineLocationFail";
            break;
        default :
            typeStr = "UnkownType";
            break;
        }
        return typeStr;
    }
}
