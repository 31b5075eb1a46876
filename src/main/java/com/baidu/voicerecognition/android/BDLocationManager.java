/*
 * Keeps one process-wide manager that obtains a single location fix through the location SDK's
 * LocationClient and holds it as the string "H_LOC_APP=" followed by a JSON object with longitude,
 * latitude and coordinate type. updateLocation clears the stored string, stops any earlier client
 * and starts a fresh one. The listener then writes the first non-null fix back into the manager's
 * location field and stops the manager's current client. getLocation returns null until that first
 * callback has arrived.
 */
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.json.JSONException;
import org.json.JSONObject;

public class BDLocationManager implements NoProGuard {

    /**
     * Created on the first getInstance call; the context passed then is kept, and contexts passed
     * to later calls are ignored.
     */
    private static BDLocationManager instance = null;
    private Context context = null;

    /**
     * Written by the listener on the SDK's callback and read by getLocation, with no locking
     * between them.
     */
    String location = null;

    /**
     * Replaced on each updateLocation call; the listener stops whichever client this field holds
     * when the fix arrives.
     */
    LocationClient client = null;

    /**
     * One listener is reused for every client, so only the newest fix after a reset is taken.
     */
    private MyLocationListener listener = new MyLocationListener(this);

    private BDLocationManager(Context context) {
        this.context = context;
    }

    private void startClient() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Options are set on each newly created client before start, because the client is rebuilt
        // on every update.
        option.setPriority(1);
        option.setAddrType("location");
        option.setCoorType("bd09ll");                        //返回的定位结果是百度经纬度
        option.setScanSpan(1000);                                    //设置发起定位请求的间隔时间为1000ms
        client.setLocOption(option);
        client.start();
    }

    public synchronized static BDLocationManager getInstance(Context context) {
        if (null == instance) {
            instance = new BDLocationManager(context);
        }
        return instance;
    }

    public String getLocation() {
        return this.location;
    }

    /**
     * Clearing location first lets the listener accept the next fix. Each call stops the previous
     * client, then builds, registers and starts a new one.
     */
    public void updateLocation() {
        location = null;
        if (client != null) {
            client.stop();
        }
        client = new LocationClient(context);
        client.registerLocationListener(listener);
        startClient();
    }

    public static class MyLocationListener implements BDLocationListener, NoProGuard {

        final BDLocationManager manager;

        public MyLocationListener(BDLocationManager manager) {
            this.manager = manager;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                String city = location.getCity();
                int type = location.getLocType();
                JSONObject json = new JSONObject();
                try {
                    // Coordinates are stored as strings, for example
                    // {"longitude":"116.4","latitude":"39.9","coordtype":"bd09ll"}.
                    json.put("longitude", "" + location.getLongitude());
                    json.put("latitude", "" + location.getLatitude());
                    json.put("coordtype", "bd09ll");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String locstr = "H_LOC_APP=" + json.toString();
                // keep only the first fix, then stop the client
                if (null == manager.location) {
                    manager.location = locstr;
                    manager.client.stop();
                }
            } else {
                Log.e("LocationManager", "location is null");
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
