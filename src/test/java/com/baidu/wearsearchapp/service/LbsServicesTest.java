package com.baidu.wearsearchapp.service;

import static com.baidu.wearsearchapp.LbsTestSupport.placeDeviceAtWangfujing;
import static com.baidu.wearsearchapp.service.TestSupport.broadcasts;
import static com.baidu.wearsearchapp.service.TestSupport.lastBroadcast;
import static com.baidu.wearsearchapp.service.TestSupport.silentMicrophone;
import static com.baidu.wearsearchapp.service.TestSupport.startBoth;
import static com.baidu.wearsearchapp.service.TestSupport.takeRequest;
import static com.baidu.wearsearchapp.service.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.voicerecognition.android.VoiceRecognitionConfig;
import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.LbsManager;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.LbsNearbyResultActivity;
import com.baidu.wearsearchapp.activity.LbsRouteResultActivity;
import com.baidu.wearsearchapp.activity.RecognizeActivity;
import com.baidu.wearsearchapp.activity.SettingActivity;
import com.baidu.wearsearchapp.activity.SuggestEndActivity;
import com.baidu.wearsearchapp.activity.SuggestStartActivity;
import com.common.prefs.AppUsageTracker;
import com.common.prefs.PreferenceHelper2;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;

/**
 * Spoken and watch-asked routes and nearby places through both services, joined by the data
 * layer stand-in; the speech stand-in posts to a local server whose answer is the map query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.baidu.wearsearchapp.service"})
public class LbsServicesTest {

    private Application app;
    private MockWebServer server;
    private TestSupport.Services services;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(PreferenceHelper2.class, "instance", null);
        ReflectionHelpers.setStaticField(AppUsageTracker.class, "instance", null);
        ReflectionHelpers.setStaticField(LbsManager.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        AppState.getInstance().setState(3);
        server = new MockWebServer();
        server.start();
        VoiceRecognitionConfig.serverBase = "http://127.0.0.1:" + server.getPort();
        silentMicrophone();
        services = startBoth();
    }

    @After
    public void tearDown() throws Exception {
        services.destroy();
        ShadowAudioRecord.clearSource();
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone has a fix in 北京 and locates itself when a watch screen comes up. */
    private static void phoneLocatesInBeijing() {
        placeDeviceAtWangfujing();
        PreferenceHelper2.getInstance().putBoolean("use_net_or_gps_location_onoff", true);
    }

    /**
     * The speech answer for a map query: the text heard and, as what was understood, the query's
     * object (start and arrival, arrival alone, or poi_type).
     */
    private static String mapAnswer(String heard, JSONObject object) throws Exception {
        JSONObject understood = new JSONObject().put("map", new JSONObject()
                .put("results", new JSONArray().put(new JSONObject().put("object", object))));
        return new JSONObject()
                .put("content", new JSONObject().put("item", new JSONArray().put(heard)))
                .put("result", new JSONObject().put("json_res", understood.toString())).toString();
    }

    /**
     * The user speaks on the watch's recognise screen (opened if null, else tapped to listen
     * again), then, once recorded audio has reached the phone, taps to end the speech; the phone's
     * recogniser gets the answer from the server.
     */
    private RecognizeActivity speak(RecognizeActivity screen, String answer) throws Exception {
        server.enqueue(new MockResponse().setBody(answer));
        int heard = services.audioOnPhone();
        if (screen == null) {
            screen = Robolectric.buildActivity(RecognizeActivity.class).setup().get();
        } else {
            screen.findViewById(R.id.recognize_action).performClick();
        }
        idle();
        assertEquals(2, AppState.getInstance().getState());
        waitUntil(Duration.ofMillis(10), () -> services.audioOnPhone() > heard);
        screen.findViewById(R.id.recognize_action).performClick();
        return screen;
    }

    /** The next screen the watch opens, once it has come. */
    private Intent nextScreen(Class<?> screen) throws InterruptedException {
        Intent[] started = {null};
        waitUntil(Duration.ofMillis(10), () -> started[0] != null
                || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static void clickItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void ambiguousStartIsPickedOnTheWatchThenTheRouteIsSwitchedToDrivingAndBack()
            throws Exception {
        phoneLocatesInBeijing();
        speak(null, mapAnswer("从天安门到北京西站",
                new JSONObject().put("start", "天安门").put("arrival", "北京西站")));

        // Three places are called 天安门; the end is known, and is the one end offered.
        SuggestStartActivity starts = Robolectric.buildActivity(SuggestStartActivity.class,
                nextScreen(SuggestStartActivity.class)).setup().get();
        ListView startList = starts.findViewById(R.id.list_nodes);
        assertEquals(3, startList.getAdapter().getCount());
        clickItem(startList, 1);
        SuggestEndActivity ends = Robolectric.buildActivity(SuggestEndActivity.class,
                shadowOf(starts).getNextStartedActivity()).setup().get();
        ListView endList = ends.findViewById(R.id.list);
        assertEquals(1, endList.getAdapter().getCount());
        clickItem(endList, 0);
        assertEquals(View.VISIBLE, ends.findViewById(R.id.hint_view).getVisibility());

        // The phone plans the transit route between the picked places; the watch shows it.
        Intent routeIntent = nextScreen(LbsRouteResultActivity.class);
        assertEquals("天安门东地铁站", routeIntent.getStringExtra("key_lbs_route_start_addr"));
        LbsRouteResultActivity route = Robolectric.buildActivity(LbsRouteResultActivity.class,
                routeIntent).setup().get();
        assertTrue(text(route, R.id.route_card_text), text(route, R.id.route_card_text)
                .startsWith("天安门东地铁站 → 北京西站"));
        // The route screen coming up closes the suggest screens behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(starts.isFinishing());
        assertTrue(ends.isFinishing());

        // Switched to driving: asked of the phone, answered and shown.
        route.findViewById(R.id.route_type_driving).performClick();
        waitUntil(Duration.ofMillis(10), () -> route.getCurrentRouteType() == 1002);
        assertTrue(text(route, R.id.route_card_title).startsWith("驾车"));
        assertTrue(text(route, R.id.route_card_text).startsWith("天安门东地铁站 → 北京西站"));

        // Back to transit, which is held already: no new request.
        int asked = broadcasts("intent.action.search_on_phone");
        route.findViewById(R.id.route_type_transit).performClick();
        idle();
        assertEquals(1004, route.getCurrentRouteType());
        assertEquals(asked, broadcasts("intent.action.search_on_phone"));
    }

    @Test
    public void spokenRouteFromHereStartsAtThePhonesPosition() throws Exception {
        phoneLocatesInBeijing();
        speak(null, mapAnswer("去北京西站", new JSONObject().put("arrival", "北京西站")));

        Intent routeIntent = nextScreen(LbsRouteResultActivity.class);
        assertFalse(routeIntent.getBooleanExtra("key_lbs_route_is_node_to_node", true));
        LbsRouteResultActivity route = Robolectric.buildActivity(LbsRouteResultActivity.class,
                routeIntent).setup().get();
        assertTrue(text(route, R.id.route_card_text), text(route, R.id.route_card_text)
                .startsWith("王府井烤鸭餐厅 → 北京西站"));
    }

    @Test
    public void spokenNearbySearchShowsThePlacesOnTheWatchToOpenOrCallOnThePhone()
            throws Exception {
        phoneLocatesInBeijing();
        speak(null, mapAnswer("附近的餐厅", new JSONObject().put("poi_type", "餐厅")));

        Intent nearbyIntent = nextScreen(LbsNearbyResultActivity.class);
        JSONArray places = new JSONObject(nearbyIntent.getStringExtra("key_lbs_nearby_json"))
                .getJSONArray("nearByResults");
        assertEquals(3, places.length());
        LbsNearbyResultActivity nearby = Robolectric.buildActivity(LbsNearbyResultActivity.class,
                nearbyIntent).setup().get();
        idle();
        assertEquals("王府井烤鸭餐厅", text(nearby, R.id.nearby_name));
        // The full card and the icon of its kind, from the place's details.
        assertEquals(R.drawable.ic_eat, shadowOf(((ImageView) nearby.findViewById(
                R.id.lbs_nearby_icon_current)).getDrawable()).getCreatedFromResId());
        assertEquals("美食", text(nearby, R.id.tag));
        assertEquals("￥128.0/人", text(nearby, R.id.price));
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.groupon).getVisibility());
        assertEquals("10:00-22:00", text(nearby, R.id.business_hours));
        assertEquals("口味 9.0", text(nearby, R.id.grade_taste_item));

        nearby.findViewById(R.id.nearby_open_button).performClick();
        String url = lastBroadcast("action_open_url_on_phone").getStringExtra("open_url");
        assertTrue(url, url.startsWith("https://")
                && url.endsWith(URLEncoder.encode("王府井烤鸭餐厅", "UTF-8")));
        nearby.findViewById(R.id.phone_part).performClick();
        assertEquals("010-65250001",
                lastBroadcast("action_call_number_on_phone").getStringExtra("call_number"));

        // A place without details keeps the small card, with no call row.
        ((GridViewPager) nearby.findViewById(R.id.lbs_nearby_pager)).setCurrentItem(2, 0);
        idle();
        assertEquals("前门老字号面馆", text(nearby, R.id.nearby_name));
        assertNull(nearby.findViewById(R.id.phone_part));
    }

    @Test
    public void noCityUntilTheLocationIsRefreshedThenAnUnknownPlaceHasNoRoute() throws Exception {
        // The phone has never been located: the watch is told there is no city.
        RecognizeActivity screen = speak(null, mapAnswer("从北京站到火星基地",
                new JSONObject().put("start", "北京站").put("arrival", "火星基地")));
        waitUntil(Duration.ofMillis(10), () -> screen.getString(R.string.lbs_no_city)
                .equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // The phone's broadcast and the watch's relay of it, which is not sent back.
        assertEquals(2, broadcasts("intent.action.lbs_no_city_infomation"));
        assertEquals(3, AppState.getInstance().getState());

        // The location refreshed from the phone's settings shows the city there.
        placeDeviceAtWangfujing();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.connectivity_row).performClick();
        idle();
        assertEquals("北京市", text(setting, R.id.location_text));

        // Asked again, with the phone's position sent along: no route to a place not known.
        takeRequest(server);
        speak(screen, mapAnswer("从北京站到火星基地",
                new JSONObject().put("start", "北京站").put("arrival", "火星基地")));
        waitUntil(Duration.ofMillis(10), () -> screen.getString(R.string.lbs_route_no_result)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(takeRequest(server).getPath().contains("loc="));
        idle();
        // Again the phone's broadcast and the watch's relay alone.
        assertEquals(2, broadcasts("intent.action.lbs_route_no_result"));
        assertEquals(3, AppState.getInstance().getState());
    }
}
