/*
 * Robolectric tests of LbsRouteResultActivity fed with real LbsManager output. A route is searched
 * by place names from the located fix, and the extras of the result broadcast are copied into the
 * launch intent the way the watch service builds it. Tapping another route type is then checked
 * against the search_on_phone request it broadcasts. A screen started without any route extras
 * must finish itself.
 */
package com.baidu.wearsearchapp.activity;

import static com.baidu.wearsearchapp.LbsTestSupport.locatedLbsManager;
import static com.baidu.wearsearchapp.LbsTestSupport.routeByNames;
import static com.baidu.wearsearchapp.service.TestSupport.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.baidu.wearsearchapp.LbsManager;
import com.baidu.wearsearchapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The watch's route screen, started with the extras the watch service gives it and fed with what
 * LbsManager sends, when the phone does not answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LbsScreensTest {

    @Test
    public void unansweredRouteTypeRequestTimesOut() {
        LbsManager lbs = locatedLbsManager();
        routeByNames(lbs, 1004, "北京站", "北京西站");
        // The transit result broadcast supplies both the node-to-node flag and the transit JSON
        // that the screen is launched with. The flag defaults to false only if the extra is
        // absent.
        Intent transit = lastBroadcast("intent.action.lbs_transit_result");
        // The route screen as the watch service opens it for command_lbs_transit_result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LbsRouteResultActivity.class);
        intent.putExtra("key_lbs_route_type", 1004);
        intent.putExtra("key_lbs_route_is_node_to_node",
                transit.getBooleanExtra("key_lbs_route_is_node_to_node", false));
        intent.putExtra("key_lbs_route_transit_json", transit.getStringExtra("key_lbs_route_transit_json"));
        LbsRouteResultActivity screen = Robolectric.buildActivity(LbsRouteResultActivity.class, intent).setup().get();

        // Walking is asked and, unanswered, times out.
        screen.findViewById(R.id.route_type_walking).performClick();
        // Tapping walking asks the phone for route type 1003 in the search_on_phone bundle, and
        // the no-result view is shown while the answer is pending.
        assertEquals(1003, lastBroadcast("intent.action.search_on_phone").getBundleExtra("bundle").getInt("key_lbs_route_type"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lbs_route_no_result).getVisibility());
        // Ten seconds with no reply hide the no-result view again. The screen keeps its original
        // type 1004 rather than switching to the walking type it asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, screen.findViewById(R.id.lbs_route_no_result).getVisibility());
        assertEquals(1004, screen.getCurrentRouteType());
    }

    @Test
    public void drivingRouteAsksForTransitToTheSameEnd() {
        LbsManager lbs = locatedLbsManager();
        routeByNames(lbs, 1002, "北京站", "北京西站");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LbsRouteResultActivity.class);
        intent.putExtra("key_lbs_route_type", 1002);
        intent.putExtra("key_lbs_route_driving_json",
                lastBroadcast("intent.action.lbs_driving_result").getStringExtra("key_lbs_route_driving_json"));
        LbsRouteResultActivity screen = Robolectric.buildActivity(LbsRouteResultActivity.class, intent).setup().get();

        screen.findViewById(R.id.route_type_transit).performClick();
        Bundle asked = lastBroadcast("intent.action.search_on_phone").getBundleExtra("bundle");
        assertEquals(1004, asked.getInt("key_lbs_route_type"));
        // The end address sent with the transit request must equal the terminal of the first
        // driving route line already on screen, read through the screen's routeAdapter.
        assertEquals(screen.routeAdapter.getRouteResult(1002).route_lines.get(0).terminal,
                asked.getString("key_lbs_route_end_addr"));
    }

    @Test
    public void routeScreenWithoutItsRouteCloses() {
        ActivityController<LbsRouteResultActivity> screen =
                Robolectric.buildActivity(LbsRouteResultActivity.class).create();
        // Only create is run, because a screen without its route is already finishing after
        // creation. destroy then tears the controller down.
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }
}
