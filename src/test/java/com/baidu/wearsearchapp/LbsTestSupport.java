package com.baidu.wearsearchapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.search.route.PlanNode;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Phone side of the LBS tests: a device at 王府井 (北京) and LbsManager driven the way the phone
 * service drives it.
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

    /** A route by names within the phone's city, as the spoken query and request 1005 ask it. */
    public static void routeByNames(LbsManager lbs, int type, String start, String end) {
        String city = lbs.getCity();
        lbs.searchRoute(type, city, PlanNode.withCityNameAndPlaceName(city, start),
                PlanNode.withCityNameAndPlaceName(city, end), true);
        idle();
    }
}
