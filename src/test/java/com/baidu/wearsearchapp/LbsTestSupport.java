package com.baidu.wearsearchapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Phone side of the LBS tests: a device at 王府井 (北京), LbsManager driven the way the phone
 * service drives it, and the broadcasts it sends.
 */
public final class LbsTestSupport {

    private LbsTestSupport() {
    }

    /** A fresh LbsManager located at 王府井烤鸭餐厅 (39.9135, 116.4108). */
    public static LbsManager locatedLbsManager() {
        ReflectionHelpers.setStaticField(LbsManager.class, "instance", null);
        placeDeviceAtWangfujing();
        LbsManager lbs = LbsManager.getInstance(RuntimeEnvironment.getApplication());
        lbs.locateOnce(true);
        idle();
        return lbs;
    }

    /** The device's last known fix, at 王府井烤鸭餐厅 (北京), and leave to read it. */
    public static void placeDeviceAtWangfujing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9135);
        fix.setLongitude(116.4108);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last broadcast sent with the action, or null. */
    public static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    public static void clearBroadcasts() {
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
    }

    /**
     * What the phone service does with the watch's command_lbs_start_route_search asked by
     * position (1006): the bundle's fields become the route search.
     */
    public static void routeByPosition(LbsManager lbs, Bundle request) {
        PlanNode start = PlanNode.withLocation(new LatLng(request.getDouble("key_lbs_route_start_lat"),
                request.getDouble("key_lbs_route_start_lng")));
        PlanNode end = PlanNode.withLocation(new LatLng(request.getDouble("key_lbs_route_end_lat"),
                request.getDouble("key_lbs_route_end_lng")));
        lbs.searchRoute(request.getInt("key_lbs_route_type"), lbs.getCity(), start, end,
                request.getBoolean("key_lbs_route_is_node_to_node"));
        idle();
    }

    /** A route by names within the phone's city, as the spoken query and request 1005 ask it. */
    public static void routeByNames(LbsManager lbs, int type, String start, String end) {
        String city = lbs.getCity();
        lbs.searchRoute(type, city, PlanNode.withCityNameAndPlaceName(city, start),
                PlanNode.withCityNameAndPlaceName(city, end), true);
        idle();
    }
}
