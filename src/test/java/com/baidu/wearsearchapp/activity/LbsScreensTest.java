package com.baidu.wearsearchapp.activity;

import static com.baidu.wearsearchapp.LbsTestSupport.clearBroadcasts;
import static com.baidu.wearsearchapp.LbsTestSupport.idle;
import static com.baidu.wearsearchapp.LbsTestSupport.lastBroadcast;
import static com.baidu.wearsearchapp.LbsTestSupport.locatedLbsManager;
import static com.baidu.wearsearchapp.LbsTestSupport.routeByNames;
import static com.baidu.wearsearchapp.LbsTestSupport.routeByPosition;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wearsearchapp.LbsManager;
import com.baidu.wearsearchapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.Duration;

/**
 * The watch's route and nearby screens, started with the extras the watch service gives them and
 * fed with what LbsManager sends; what they ask of the phone goes back to LbsManager the way the
 * phone service passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LbsScreensTest {

    private static void clickItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The route screen as the watch service opens it for command_lbs_transit_result. */
    private static LbsRouteResultActivity openTransitRoute(Intent transit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LbsRouteResultActivity.class);
        intent.putExtra("key_lbs_route_type", 1004);
        intent.putExtra("key_lbs_route_is_node_to_node",
                transit.getBooleanExtra("key_lbs_route_is_node_to_node", false));
        intent.putExtra("key_lbs_route_transit_json", transit.getStringExtra("key_lbs_route_transit_json"));
        return Robolectric.buildActivity(LbsRouteResultActivity.class, intent).setup().get();
    }

    @Test
    public void ambiguousStartAndEndArePickedOnTheWatchThenRoutedOnThePhone() {
        LbsManager lbs = locatedLbsManager();
        routeByNames(lbs, 1004, "天安门", "王府井");
        Intent suggest = lastBroadcast("intent.action.lbs_suggest_address");
        assertNotNull(suggest);

        Intent startIntent = new Intent(RuntimeEnvironment.getApplication(), SuggestStartActivity.class);
        startIntent.putExtra("key_lbs_route_suggest_json", suggest.getStringExtra("key_lbs_route_suggest_json"));
        startIntent.putExtra("key_lbs_route_is_node_to_node", suggest.getBooleanExtra("key_lbs_route_is_node_to_node", false));
        SuggestStartActivity startScreen = Robolectric.buildActivity(SuggestStartActivity.class, startIntent).setup().get();
        ListView starts = (ListView) startScreen.findViewById(R.id.list_nodes);
        assertEquals(3, starts.getAdapter().getCount());
        clickItem(starts, 1);

        Intent endIntent = shadowOf(startScreen).getNextStartedActivity();
        assertEquals(SuggestEndActivity.class.getName(), endIntent.getComponent().getClassName());
        SuggestEndActivity endScreen = Robolectric.buildActivity(SuggestEndActivity.class, endIntent).setup().get();
        clickItem((ListView) endScreen.findViewById(R.id.list), 0);

        Intent request = lastBroadcast("intent.action.search_on_phone");
        Bundle bundle = request.getBundleExtra("bundle");
        assertEquals("command_lbs_start_route_search", bundle.getString("command"));
        assertEquals(1006, bundle.getInt("key_lbs_route_request_by"));
        assertEquals("天安门东地铁站", bundle.getString("key_lbs_route_start_addr"));
        assertEquals("王府井地铁站", bundle.getString("key_lbs_route_end_addr"));
        assertEquals(View.VISIBLE, endScreen.findViewById(R.id.hint_view).getVisibility());

        routeByPosition(lbs, bundle);
        Intent transit = lastBroadcast("intent.action.lbs_transit_result");
        assertTrue(transit.getStringExtra("key_lbs_route_transit_json"),
                transit.getStringExtra("key_lbs_route_transit_json").contains("\"starting\":\"天安门东地铁站\""));

        // The route screen coming up closes the suggest screens behind it.
        openTransitRoute(transit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(startScreen.isFinishing());
        assertTrue(endScreen.isFinishing());
    }

    @Test
    public void routeTypeSwitchAsksThePhoneShowsItsAnswerAndTimesOut() {
        LbsManager lbs = locatedLbsManager();
        routeByNames(lbs, 1004, "北京站", "北京西站");
        LbsRouteResultActivity screen = openTransitRoute(lastBroadcast("intent.action.lbs_transit_result"));
        assertEquals(1004, screen.getCurrentRouteType());
        assertTrue(((TextView) screen.findViewById(R.id.route_card_text)).getText().toString()
                .startsWith("北京站 → 北京西站"));

        clearBroadcasts();
        screen.findViewById(R.id.route_type_driving).performClick();
        Bundle request = lastBroadcast("intent.action.search_on_phone").getBundleExtra("bundle");
        assertEquals(1002, request.getInt("key_lbs_route_type"));
        assertEquals("北京西站", request.getString("key_lbs_route_end_addr"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lbs_route_no_result).getVisibility());

        routeByPosition(lbs, request);
        Intent driving = lastBroadcast("intent.action.lbs_driving_result");
        // What the watch service broadcasts for command_lbs_driving_result.
        Intent changed = new Intent("action_route_type_changed_receiver");
        changed.putExtra("key_lbs_route_type", 1002);
        changed.putExtra("key_lbs_route_driving_json", driving.getStringExtra("key_lbs_route_driving_json"));
        screen.sendBroadcast(changed);
        idle();
        assertEquals(1002, screen.getCurrentRouteType());
        assertEquals(View.GONE, screen.findViewById(R.id.lbs_route_no_result).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.route_card_title)).getText().toString().startsWith("驾车"));

        // Transit is held already: no new request. Walking is asked and, unanswered, times out.
        clearBroadcasts();
        screen.findViewById(R.id.route_type_transit).performClick();
        idle();
        assertEquals(1004, screen.getCurrentRouteType());
        screen.findViewById(R.id.route_type_walking).performClick();
        assertEquals(1003, lastBroadcast("intent.action.search_on_phone").getBundleExtra("bundle").getInt("key_lbs_route_type"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, screen.findViewById(R.id.lbs_route_no_result).getVisibility());
        assertEquals(1004, screen.getCurrentRouteType());
    }

    @Test
    public void nearbyPlacesAreShownAndOpenedOrCalledOnThePhone() throws Exception {
        LbsManager lbs = locatedLbsManager();
        lbs.searchPoi("餐厅");
        idle();
        Intent nearby = lastBroadcast("intent.action.lbs_nearby_result");
        assertNotNull(nearby);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LbsNearbyResultActivity.class);
        intent.putExtra("key_lbs_nearby_json", nearby.getStringExtra("key_lbs_nearby_json"));
        LbsNearbyResultActivity screen = Robolectric.buildActivity(LbsNearbyResultActivity.class, intent).setup().get();
        idle();
        assertEquals(3, screen.resultAdapter.getRowCount());
        assertEquals("王府井烤鸭餐厅", ((TextView) screen.findViewById(R.id.nearby_name)).getText().toString());

        screen.findViewById(R.id.nearby_open_button).performClick();
        String url = lastBroadcast("action_open_url_on_phone").getStringExtra("open_url");
        assertTrue(url, url.startsWith("https://") && url.endsWith(URLEncoder.encode("王府井烤鸭餐厅", "UTF-8")));
        screen.findViewById(R.id.phone_part).performClick();
        assertEquals("010-65250001", lastBroadcast("action_call_number_on_phone").getStringExtra("call_number"));
    }
}
