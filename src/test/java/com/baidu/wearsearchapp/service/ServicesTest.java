/*
 * Runs the phone's DataChangeService and the watch service together under Robolectric and checks
 * heartbeat and settings sync, find-my-phone ringing, URL and call requests from the watch, the
 * noon feedback notification, statistics and locating driven by watch events, and voice
 * recognition against a local MockWebServer. Each test starts both services with startBoth once
 * its own preferences, clock, media or microphone are set up, and tearDown destroys whatever
 * `services` still holds. Shared singletons are reset by reflection so no store keeps an earlier
 * test's state. Timers follow the main looper's emulated clock, while work on other threads is
 * awaited in real time with waitUntil or a sleep loop.
 */
package com.baidu.wearsearchapp.service;

import static com.baidu.wearsearchapp.service.TestSupport.broadcasts;
import static com.baidu.wearsearchapp.service.TestSupport.silentMicrophone;
import static com.baidu.wearsearchapp.service.TestSupport.startBoth;
import static com.baidu.wearsearchapp.service.TestSupport.takeRequest;
import static com.baidu.wearsearchapp.service.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.baidu.ufosdk.a_2;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.baidu.voicerecognition.android.VoiceRecognitionConfig;
import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.LbsManager;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.VSWearableSearchApplication;
import com.baidu.wearsearchapp.activity.FindMyPhoneActivity;
import com.baidu.wearsearchapp.activity.MainActivity;
import com.baidu.wearsearchapp.activity.RecognizeActivity;
import com.baidu.wearsearchapp.activity.ResultsActivity;
import com.baidu.wearsearchapp.activity.UseDetailActivity;
import com.baidu.wearsearchapp.util.RecorderManager;
import com.baidu.wearsearchapp.views.RecognizeGridViewPager;

import com.common.prefs.AppUsageTracker;
import com.common.prefs.PreferenceHelper2;
import com.common.util.CommonUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The phone service and the watch service started as Android starts them, joined by the data
 * layer stand-in. The services' package runs on the emulated clock, so their timers follow
 * idleFor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.baidu.wearsearchapp.service"})
public class ServicesTest {

    // Robolectric gives each test a new Application; its shadow records the broadcasts and started
    // activities that acks and the assertions read.
    private Application app;
    // Null until a test calls startBoth; a test that destroys a service itself sets this field, or
    // its watch member, to null so tearDown does not destroy it twice.
    private TestSupport.Services services;

    // Services are not started here, so each test can prepare preferences, the clock or media
    // before startBoth.
    @Before
    public void setUp() {
        // The stores keep the first test's application; each test has a new one.
        ReflectionHelpers.setStaticField(PreferenceHelper2.class, "instance", null);
        // The watch's store is cleared too: heartbeatAndSettingsSync reads pushed settings back
        // from it.
        ReflectionHelpers.setStaticField(AppUsageTracker.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // RecorderManager is a singleton that the recognising tests leave recording, so it is
        // stopped before the next test.
        RecorderManager.getInstance().stop();
        // Removes the audio source that silentMicrophone installed.
        ShadowAudioRecord.clearSource();
        // Null when the test never started the services or already destroyed them.
        if (services != null) {
            services.destroy();
        }
    }

    // Runs only tasks already due; it does not move the emulated clock, so scheduled timers stay
    // pending.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Moves the emulated clock forward, firing heartbeat, reconnect and count-down timers due
    // within that span.
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The values of the acks the phone UI got, in order. */
    private List<String> acks(String command) {
        // The broadcast list covers the whole test, so counts are compared before and after a step
        // rather than reset.
        List<String> values = new ArrayList<String>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            Bundle bundle = intent.getBundleExtra("bundle");
            // Only acks whose bundle names this command are kept, preserving broadcast order.
            if ("intent.action.controllwear.ack".equals(intent.getAction())
                    && command.equals(bundle.getString("command"))) {
                values.add(bundle.getString("command_value"));
            }
        }
        return values;
    }

    // The heartbeat and settings steps below share the same main screen and status view.
    @Test
    public void heartbeatAndSettingsSync() throws Exception {
        // The main screen without its rate prompt and with today's version check done.
        app.getSharedPreferences(VSWearableSearchApplication.getPrefsName(), 0).edit()
                .putBoolean("key_is_graded", true)
                .putLong("com.baidu.update.time", Instant.now().toEpochMilli()).commit();
        // Started after the preferences are written so the main screen opens directly without
        // prompts.
        services = startBoth();
        // The main screen comes to the front: the heartbeat starts and the watch answers it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivers the connection callbacks; Build.MODEL is the emulated device's model.
        idle();
        TextView status = screen.get().findViewById(R.id.wear_status_text);
        assertEquals("已连接  " + Build.MODEL, status.getText().toString());
        // Five emulated seconds are expected to produce exactly two device_info_ok acks, so this
        // count depends on the heartbeat interval.
        idleFor(5);
        assertEquals(2, acks("device_info_ok").size());

        // The main screen's open-on-watch goes to the watch and its ack comes back.
        screen.get().findViewById(R.id.open_on_watch_button).performClick();
        idle();
        assertEquals(screen.get().getString(R.string.opened_on_watch), status.getText().toString());

        // A setting changed on the phone is pushed, stored by the watch and acknowledged; one
        // changed again while the push is on its way is pushed once more.
        PreferenceHelper2.getInstance().putInt("key_setting_use_wrist_type", 1);
        PreferenceHelper2.getInstance().putInt("key_setting_wrist_seek_value", 90);
        PreferenceHelper2.getInstance().putBoolean("key_setting_click_wakeup_app", false);
        // The flag the phone's poll thread watches; it must read false once the push has been
        // acknowledged.
        PreferenceHelper2.getInstance().putBoolean("key_is_setting_changed", true);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The poll thread runs on wall-clock time, so this waits up to 20 real seconds for it to
        // post the push onto the main looper.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (main.isIdle() && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        assertFalse("the phone's poll thread posted no push", main.isIdle());
        // Running a single task starts the push without finishing it, so the next seek change
        // lands while the push is on its way.
        main.runOneTask();
        PreferenceHelper2.getInstance().putInt("key_setting_wrist_seek_value", 50);
        // The watch ends with 50, not 90, which is only possible if the change made mid-push was
        // sent again.
        idle();
        assertFalse(PreferenceHelper2.getInstance().getBoolean("key_is_setting_changed", true));
        assertEquals(1, AppUsageTracker.getInstance().getInt("key_setting_use_wrist_type"));
        assertEquals(50, AppUsageTracker.getInstance().getInt("key_setting_wrist_seek_value"));
        assertFalse(AppUsageTracker.getInstance().getBoolean("key_setting_click_wakeup_app", true));
        // The watch's ack of the touch strip setting is kept as the setting's boolean.
        GoogleApiClient watchSide = new GoogleApiClient.Builder(services.watch.get()).addApi(Wearable.API).build();
        // This client plays the watch's part, writing a data item on the /recognize path that the
        // phone reads acks from.
        watchSide.connect();
        PutDataMapRequest ack = PutDataMapRequest.create("/recognize");
        ack.getDataMap().putString("command", "use_click_wake_up_ack");
        ack.getDataMap().putString("command_value", "true");
        Wearable.DataApi.putDataItem(watchSide, ack.asPutDataRequest());
        // The ack string "true" is expected to become the boolean preference on the phone.
        idle();
        assertTrue(PreferenceHelper2.getInstance().getBoolean("key_setting_click_wakeup_app", false));

        // The watch goes silent: after 11 s the screen says the phone is reconnecting.
        services.watch.destroy();
        // Nulled so tearDown does not destroy the watch a second time.
        services.watch = null;
        // Ten seconds is under the 11 s limit, so no reconnect text may have appeared yet.
        idleFor(10);
        assertFalse(acks("device_info_ok").contains("尝试重连中..."));
        // Five more seconds make 15 in all, past the 11 s limit.
        idleFor(5);
        assertEquals("尝试重连中...", status.getText().toString());

        // The main screen leaves: the heartbeat stops.
        screen.pause();
        // Pausing stops the heartbeat; idle delivers that before the ack count is taken.
        idle();
        int sent = acks("device_info_ok").size();
        // Thirty emulated seconds span several heartbeat periods, yet no new ack may arrive.
        idleFor(30);
        assertEquals(sent, acks("device_info_ok").size());
    }

    @Test
    public void findMyPhoneRingsAtFullVolumeUntilStopped() {
        // The ringtone setting gives the phone a URI to play.
        Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE,
                ringtone.toString());
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; 3000 ms
        // duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Every player the phone creates is recorded, since each ring may make a new one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 3 and communication mode are the state ringing must change and stopping must
        // restore.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        services = startBoth();
        // Nothing rings: the screen coming on leaves the sound as it is.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // With nothing ringing, screen-on must leave volume and mode untouched.
        idle();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The find-my-phone screen on the watch asks the phone to ring; its count-down ends it.
        FindMyPhoneActivity screen = Robolectric.buildActivity(FindMyPhoneActivity.class).setup().get();
        // Creating the screen is what asks the phone to ring.
        idle();
        assertRinging(players, audio);
        // Eleven emulated seconds run out the screen's count-down.
        idleFor(11);
        assertStopped(players, audio);

        // Rung again from the screen's button: the phone's screen coming on ends it, and so does
        // a phone screen coming to the front.
        for (Runnable stop : new Runnable[] {() -> app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON)),
                () -> Robolectric.buildActivity(UseDetailActivity.class).setup()}) {
            // Each pass rings again from the button, then applies one of the two stops.
            screen.findViewById(R.id.find_my_phone_ring_btn).performClick();
            idle();
            assertRinging(players, audio);
            stop.run();
            idle();
            assertStopped(players, audio);
        }
        // Each of the phone's own stops tells the watch's screen the phone was found.
        assertEquals(3, broadcasts("intent.action.find_my_phone_over"));
    }

    // Only the newest player must be playing; ringing raises music to its maximum volume and
    // switches to normal mode.
    private void assertRinging(List<MediaPlayer> players, AudioManager audio) {
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    // Every player made so far must be released, not merely stopped, and the earlier volume and
    // mode restored.
    private void assertStopped(List<MediaPlayer> players, AudioManager audio) {
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
    }

    @Test
    public void destroyedPhoneServiceLeavesNoCallListenerOrDailyTask() {
        services = startBoth();
        // The service instance is taken before destroy, because services is nulled afterwards.
        DataChangeService phone = services.phone.get();
        services.destroy();
        services = null;
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow's listener lookup is called by reflection; an empty result means the
        // call-state listener was unregistered.
        assertFalse(((Iterable<?>) ReflectionHelpers.callInstanceMethod(shadowOf(telephony), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE))).iterator().hasNext());
        // The private scheduler is read by reflection to check the daily task's executor was shut
        // down.
        assertTrue(((ExecutorService) ReflectionHelpers.getField(phone, "scheduler")).isShutdown());
    }

    @Test
    public void watchOpensUrlAndCallsNumberOnPhone() {
        services = startBoth();
        // Clears earlier starts so the next read returns the activity this broadcast opens.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent("action_open_url_on_phone").putExtra("open_url",
                "https://m.example.com/place/1"));
        idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        // A URL request opens ACTION_VIEW with the URL as data.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://m.example.com/place/1", view.getDataString());

        app.sendBroadcast(new Intent("action_call_number_on_phone").putExtra("call_number", "10086"));
        idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        // A number request places an ACTION_CALL with a tel: URI built from the number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    public void noonTaskNotifiesUnreadFeedback() throws Exception {
        // Set before the services start; the notification text must then carry the count as 3条.
        a_2.unreadCount = 3;
        // Just before noon today: the daily task runs at once.
        long noon = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()
                .toEpochMilli();
        // Three hundred milliseconds before noon on the emulated clock, so the daily task is due
        // almost at once.
        SystemClock.setCurrentTimeMillis(noon - 300);
        services = startBoth();
        NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The single-argument waitUntil is used because the notification is posted from the daily
        // task's thread.
        waitUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
                .contains("3条"));
        // The notification's content intent must carry the feedback action.
        assertEquals(a_2.ACTION_SHOW_FEEDBACK,
                shadowOf(notification.contentIntent).getSavedIntent().getAction());
    }

    // Event ids in the order StatService recorded them since the last clearEvents.
    private static List<String> events() {
        List<String> ids = new ArrayList<String>();
        for (StatService.Event event : StatService.getEvents()) {
            ids.add(event.id);
        }
        return ids;
    }

    // Sends the lifecycle report the watch makes for its recognise screen, then idles so receivers
    // run before asserting.
    private void sendActivityState(String state) {
        Bundle bundle = new Bundle();
        bundle.putString("key_send_activity_name", "watch_recognize");
        bundle.putString("key_send_activity_state", state);
        CommonUtils.sendAction(app, "action_activity_state_changed", bundle);
        idle();
    }

    @Test
    public void watchEventsReachStatisticsAndTurnLocatingOnAndOff() {
        // A new LbsManager picks up this test's application and the permissions granted next.
        ReflectionHelpers.setStaticField(LbsManager.class, "instance", null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager =
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        services = startBoth();
        // Events recorded while the services started are cleared so only the watch's count.
        StatService.clearEvents();

        // With the location setting off, the watch's screens are neither counted nor located.
        sendActivityState("oncreate");
        assertTrue(events().isEmpty());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        // With the setting on, ondestroy then oncreate gives the first two expected events,
        // watchappend then watchappstart, and registers a location listener.
        PreferenceHelper2.getInstance().putBoolean("use_net_or_gps_location_onoff", true);
        sendActivityState("ondestroy");
        sendActivityState("oncreate");
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        Bundle page = new Bundle();
        page.putString("key_send_fragment_show_type", "baike");
        CommonUtils.sendAction(app, "action_result_fragment_show", page);
        app.sendBroadcast(new Intent("intent.action.tool_bar_show"));
        // The page number becomes part of the event id, giving applistshow2.
        app.sendBroadcast(new Intent("intent.action.app_list_show")
                .putExtra("intent.action.app_list_page", 2));
        app.sendBroadcast(new Intent("intent.action.tools_light"));
        app.sendBroadcast(new Intent("intent.action.tools_setting"));
        app.sendBroadcast(new Intent("intent.action.tools_find_phone"));
        idle();
        // The closing ondestroy adds the final watchappend and must remove the location listener.
        sendActivityState("ondestroy");

        assertEquals(Arrays.asList("watchappend", "watchappstart", "baikeshow", "toolbarshow",
                "applistshow2", "launcher_tools_lights", "launcher_tools_settings",
                "launcher_tools_find_phone", "watchappend"), events());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    /**
     * Both services, then the watch's recognise screen, which asks for recording on its voice
     * page; returns once recorded audio has reached the phone.
     */
    private RecognizeActivity startRecognizing() throws InterruptedException {
        // The recognition client singleton is reset so it binds to this test's application and
        // server base.
        ReflectionHelpers.setStaticField(VoiceRecognitionClient.class, "instance", null);
        silentMicrophone();
        services = startBoth();
        RecognizeActivity screen = Robolectric.buildActivity(RecognizeActivity.class).setup().get();
        // Polls every 10 ms until the phone has counted audio, meaning recording has started and
        // chunks arrive.
        waitUntil(Duration.ofMillis(10), () -> services.audioOnPhone() > 0);
        // State 2 while recognising; the other tests expect 3 once recognition ends or is
        // cancelled.
        assertEquals(2, AppState.getInstance().getState());
        return screen;
    }

    @Test
    public void voiceSearchFromTheWatchOpensTheAnswersCard() throws Exception {
        MockWebServer server = new MockWebServer();
        // The picture URL points at this same server, so the card's image download is answered by
        // the dispatcher.
        String picUrl = server.url("/pic.png").toString();
        String psSearch = "{\"resultTemplates\":[{\"template_name\":\"baike\",\"name\":\"故宫\","
                + "\"content\":\"明清两代的皇家宫殿\",\"pic\":\"" + picUrl + "\"}]}";
        JSONObject nlu = new JSONObject().put("ps_search", new JSONObject(psSearch));
        final String answer = new JSONObject()
                .put("content", new JSONObject().put("item", new JSONArray().put("故宫")))
                .put("result", new JSONObject().put("json_res", nlu.toString())).toString();
        final byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFc"
                + "SJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // Recognition posts to /echo.fcgi get the answer; every other request gets the picture
        // bytes as image/png.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/echo.fcgi")) {
                    return new MockResponse().setBody(answer);
                }
                return new MockResponse().setBody(new Buffer().write(png))
                        .setHeader("Content-Type", "image/png");
            }
        });
        VoiceRecognitionConfig.serverBase = "http://127.0.0.1:" + server.getPort();
        try {
            RecognizeActivity screen = startRecognizing();
            // The user taps to end the speech: the rest of the audio and the speak finish go to
            // the phone, which posts the audio to the cloud and relays its answer.
            screen.findViewById(R.id.recognize_action).performClick();
            // A started activity means the phone relayed the answer and the watch acted on it.
            waitUntil(Duration.ofMillis(10), () -> shadowOf(screen).peekNextStartedActivity() != null);
            // The first request recorded is the audio upload, a POST with a non-empty body.
            RecordedRequest posted = takeRequest(server);
            assertEquals("POST", posted.getMethod());
            assertTrue(posted.getBodySize() > 0);

            Intent opened = shadowOf(screen).getNextStartedActivity();
            // The heard text from the answer's item list is passed on as query_string.
            assertEquals("故宫", opened.getStringExtra("query_string"));
            ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, opened)
                    .setup().get();
            idle();
            assertEquals("故宫", ((TextView) results.findViewById(R.id.encyc_name)).getText().toString());
            assertEquals("明清两代的皇家宫殿",
                    ((TextView) results.findViewById(R.id.encyc_content)).getText().toString());
            // The card's picture comes through the phone to the watch's cache.
            waitUntil(Duration.ofMillis(10),
                    () -> AppState.getInstance().getImageDrawable(picUrl) != null);
            assertEquals(1, broadcasts("action_image_download_complete"));
        } finally {
            // The server is local to the test, so it is shut down here even when an assertion
            // fails.
            server.shutdown();
        }
    }

    @Test
    public void leavingTheVoicePageStopsThePhonesRecogniser() throws Exception {
        RecognizeActivity screen = startRecognizing();
        // The microphone icon leads to the voice samples, which cancels the recognising.
        screen.findViewById(R.id.mic_icon).performClick();
        idle();
        assertEquals(3, AppState.getInstance().getState());
        // Back on the voice page the phone starts a new recognition: the old one is over, so no
        // busy error comes back.
        // Once new audio has reached the phone, its start has been answered (a chunk of the old
        // recording may still have been on its way).
        int heard = services.audioOnPhone();
        ((RecognizeGridViewPager) screen.findViewById(R.id.pager)).setCurrentItem(0, 0);
        waitUntil(Duration.ofMillis(10), () -> services.audioOnPhone() > heard + 1);
        assertEquals(2, AppState.getInstance().getState());
        // No toast means the phone reported no busy error for the new recognition.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void cloudFailureShowsTheSpeechErrorOnTheWatch() throws Exception {
        MockWebServer server = new MockWebServer();
        // A single 500 response fails the upload.
        server.enqueue(new MockResponse().setResponseCode(500));
        VoiceRecognitionConfig.serverBase = "http://127.0.0.1:" + server.getPort();
        try {
            RecognizeActivity screen = startRecognizing();
            screen.findViewById(R.id.recognize_action).performClick();
            waitUntil(Duration.ofMillis(10), () -> ShadowToast.shownToastCount() > 0);
            // The failure surfaces as the speech error string on the watch, and the state returns
            // to 3.
            assertEquals(screen.getString(R.string.speech_error_code_196609),
                    ShadowToast.getTextOfLatestToast());
            assertEquals(3, AppState.getInstance().getState());
            // Exactly one request: the failed upload is not retried.
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
