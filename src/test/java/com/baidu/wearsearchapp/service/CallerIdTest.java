/*
 * Plays a phone call end to end: the shadow TelephonyManager changes the call state, the phone
 * service's listener picks up the call, and the watch service's call window shows the number with
 * a contact's name, the number's place or a lookup label. A test content provider stands in for
 * the contacts with a single entry, and a local MockWebServer answers the number lookup and the
 * logo download. The singletons are cleared before each test and the lookup server setting is
 * reset after it, because both outlive a single test.
 */
package com.baidu.wearsearchapp.service;

import static com.baidu.wearsearchapp.service.TestSupport.startBoth;
import static com.baidu.wearsearchapp.service.TestSupport.takeRequest;
import static com.baidu.wearsearchapp.service.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.query.QueryHelper;
import com.baidu.query.cache.CacheStore;
import com.baidu.query.db.Database;
import com.baidu.mobstat.StatService;
import com.baidu.query.report.AntiSpamReporter;
import com.baidu.wearsearchapp.R;
import com.common.prefs.AppUsageTracker;
import com.common.prefs.PreferenceHelper2;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

/**
 * Caller ID: a call on the phone, seen through the phone service's call listener, shown in the
 * watch service's call window; the number lookup played by a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.baidu.wearsearchapp.service"})
public class CallerIdTest {

    /** The phone's contacts: one person. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String sortOrder) {
            // Only this one number, taken from the URI's last path segment, finds a name; every
            // other number gets an empty cursor and counts as a stranger.
            MatrixCursor cursor = new MatrixCursor(new String[] {"display_name"});
            if ("13800210000".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[] {"张三"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    private ShadowTelephonyManager telephony;
    // Set by startBoth inside each test; tearDown destroys the services only if a test started
    // them.
    private TestSupport.Services services;
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The stores and the lookup library keep the Application of the test that made them.
        for (Class<?> type : new Class<?>[] {PreferenceHelper2.class, AppUsageTracker.class,
                QueryHelper.class, AntiSpamReporter.class, CacheStore.class, Database.class}) {
            // Each static instance is cleared so the next getInstance builds it with this test's
            // Application rather than one left by an earlier test.
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        app = RuntimeEnvironment.getApplication();
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Registered under the contacts authority, so name lookups reach the Contacts class above.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // Clears events left by earlier tests, so the event check below sees only this test's
        // events.
        StatService.clearEvents();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        if (services != null) {
            services.destroy();
        }
        server.shutdown();
        // Turns the network lookup off again; the QueryHelper singleton would otherwise keep
        // pointing at a server that is already shut down.
        QueryHelper.getInstance(app).initServer(false, null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void call(int state, String number) {
        // The new state reaches the registered call listeners, and the idle runs what they post to
        // the main looper.
        telephony.setCallState(state, number);
        idle();
    }

    private View window() {
        // The watch service's call window; isAttachedToWindow tells whether it is on screen.
        return services.watch.get().rootLayout;
    }

    private String shown(int id) {
        return ((TextView) window().findViewById(id)).getText().toString();
    }

    @Test
    public void ringingCallShowsNumberAndNameOrPlaceOnWatch() {
        services = startBoth();
        // The in-call setting is off at first: nothing reaches the watch.
        call(TelephonyManager.CALL_STATE_RINGING, "13800210000");
        assertFalse(window().isAttachedToWindow());
        call(TelephonyManager.CALL_STATE_IDLE, null);

        // On: a contact's call shows the number and the contact's name; answering hides it.
        PreferenceHelper2.getInstance().putString("useincallshowonffo", "on");
        call(TelephonyManager.CALL_STATE_RINGING, "13800210000");
        assertTrue(window().isAttachedToWindow());
        assertEquals("13800210000", shown(R.id.calling_number));
        assertEquals("张三", shown(R.id.calling_name));
        // With no logo from a lookup, the avatar stays hidden.
        assertEquals(View.GONE, window().findViewById(R.id.calling_avatar).getVisibility());
        call(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertFalse(window().isAttachedToWindow());
        call(TelephonyManager.CALL_STATE_IDLE, null);

        // A stranger's call shows where the number is from; the settings' test number stands in
        // for the caller's. A tap on the window hides it; the call ending then finds it hidden.
        PreferenceHelper2.getInstance().putString("key_number_test_text", "0755-12345678");
        call(TelephonyManager.CALL_STATE_RINGING, "13800210000");
        assertEquals("0755-12345678", shown(R.id.calling_number));
        assertEquals("广东 深圳", shown(R.id.calling_name));
        window().performClick();
        idle();
        assertFalse(window().isAttachedToWindow());
        // Hiding the window also clears its number text.
        assertEquals("", shown(R.id.calling_number));
        call(TelephonyManager.CALL_STATE_IDLE, null);
        assertFalse(window().isAttachedToWindow());
    }

    // Wraps one lookup entry in the response shape the lookup expects, keyed by the number asked
    // about.
    private static MockResponse answer(String number, String entry) {
        return new MockResponse().setBody("{\"responseHeader\":{\"status\":200},\"response\":"
                + "{\"datas\":{\"" + number + "\":" + entry + "}}}");
    }

    @Test
    public void numberLookupLabelsSpamAndShowsLogoButNotOverAContactsName() throws Exception {
        PreferenceHelper2.getInstance().putString("useincallshowonffo", "on");
        PreferenceHelper2.getInstance().putBoolean("use_net_or_gps_location_onoff", true);
        // Points the lookup at the local server; the call window then also asks the network about
        // each number.
        QueryHelper.getInstance(app).initServer(true, "127.0.0.1:" + server.getPort(), "k1");
        services = startBoth();

        // A stranger reported as a fraud by 25 people. The answer is held back a second, so that
        // the place shows before the lookup's label replaces it, however fast the lookup runs.
        server.enqueue(answer("13800200000", "{\"reports\":[{\"id\":1,\"count\":25,\"name\":\"fraud\"}]}")
                .setHeadersDelay(1, TimeUnit.SECONDS));
        call(TelephonyManager.CALL_STATE_RINGING, "13800200000");
        // The place shows first, before the one-second delay ends; waitUntil then polls every 10
        // ms until the label starts with the fraud text.
        assertEquals("广东 广州", shown(R.id.calling_name));
        waitUntil(Duration.ofMillis(10), () -> shown(R.id.calling_name).startsWith("诈骗电话"));
        // The report's name and count fill the call_report_count string, here with the count 25.
        assertEquals(app.getString(R.string.call_report_count, "诈骗电话", 25), shown(R.id.calling_name));
        assertEquals("/number", takeRequest(server).getPath());
        assertTrue(StatService.getEvents().stream().anyMatch(e -> e.id.equals("show_incall_float")));
        call(TelephonyManager.CALL_STATE_IDLE, null);

        // A contact whose number the lookup knows as a shop: the shop's logo shows, the contact's
        // name stays.
        String logo = server.url("/logo.png").toString();
        server.enqueue(answer("13800210000", "{\"poi\":{\"name\":\"Shop\",\"logo\":\"" + logo
                + "\",\"source\":\"s\"}}"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEA"
                        + "AAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))));
        call(TelephonyManager.CALL_STATE_RINGING, "13800210000");
        ImageView avatar = window().findViewById(R.id.calling_avatar);
        // The logo loads in the background; the avatar is shown once its drawable is set.
        waitUntil(Duration.ofMillis(10), () -> avatar.getDrawable() != null);
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertEquals("张三", shown(R.id.calling_name));
        // Three requests in all: the first call's lookup, this call's lookup and the logo
        // download.
        assertEquals(3, server.getRequestCount());
    }
}
