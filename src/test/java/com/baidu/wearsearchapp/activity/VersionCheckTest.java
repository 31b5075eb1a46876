/*
 * Points the version request at a local MockWebServer and drives the about screen and the main
 * screen against answers queued in order; each request takes the next queued response, so a test
 * queues one answer per request it expects. The about screen asks once when it is created, to
 * label its version line, and again when that line is tapped. The main screen asks at start unless
 * an update time is stored. The helpers wait until the activity clears its request field, which
 * marks a request as done, and the installed version is 1.0.0.
 */
package com.baidu.wearsearchapp.activity;

import static com.baidu.wearsearchapp.service.TestSupport.takeRequest;
import static com.baidu.wearsearchapp.service.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.VSWearableSearchApplication;
import com.baidu.wearsearchapp.request.UrlRequest;
import com.common.prefs.PreferenceHelper2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The version check against a local update server: the about screen's label and tap, and the main
 * screen's silent check at start.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The static base URL is set again before every test so that it points at this test's
        // server.
        UrlRequest.baseUrl = server.url("/version").toString();
        Application app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(VSWearableSearchApplication.getPrefsName(), 0);
        PreferenceHelper2.getInstance().putBoolean("key_is_graded", true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * desc separates items with '|'; the prompt shows each item on its own line.
     */
    private void serve(String version) {
        server.enqueue(new MockResponse().setBody("{\"version\":\"" + version
                + "\",\"download_url\":\"http://127.0.0.1/app.apk\",\"desc\":\"1.faster|2.fixes\"}"));
    }

    /**
     * Creation fires the label request, so the helper waits for it to end; this uses one queued
     * answer.
     */
    private AboutActivity about() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitUntil(() -> about.labelVersionRequest == null);
        return about;
    }

    private void tapCheck(AboutActivity about) throws Exception {
        about.versionText.performClick();
        // The tap check runs on another thread; waitUntil polls until the activity drops the
        // request.
        waitUntil(() -> about.versionRequest == null);
    }

    private MainActivity mainStart() throws Exception {
        // Not checked today: the main screen checks at start.
        prefs.edit().remove("com.baidu.update.time").commit();
        int asked = server.getRequestCount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.versionRequest == null);
        assertTrue(server.getRequestCount() > asked);
        return main;
    }

    @Test
    public void newerVersionLabelsAboutAndPromptsDownload() throws Exception {
        // Two answers: one for the label and one for the tap.
        serve("1.0.1");
        serve("1.0.1");
        AboutActivity about = about();
        assertEquals("点击更新至最新版本", about.versionText.getText().toString());
        HttpUrl asked = takeRequest(server).getRequestUrl();
        // The request carries the installed version, the OS name and the package name as query
        // parameters.
        assertEquals("1.0.0", asked.queryParameter("version"));
        assertEquals("android", asked.queryParameter("os"));
        assertEquals(about.getPackageName(), asked.queryParameter("package_name"));

        tapCheck(about);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.faster\n2.fixes", shadowOf(prompt).getMessage().toString());
        // Accepting the prompt opens the download URL, and the check time is stored.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals("http://127.0.0.1/app.apk", download.getDataString());
        assertTrue(prefs.getLong("com.baidu.update.time", 0) > 0);
    }

    @Test
    public void sameVersionToastsOnlyWhenAskedAndNotAfterCancel() throws Exception {
        serve("1.0.0");
        AboutActivity about = about();
        assertEquals("软件版本(已经是最新版本)", about.versionText.getText().toString());

        // Cancelling the progress dialog drops the answer.
        server.enqueue(new MockResponse().setBody("{\"version\":\"1.0.0\"}")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        about.versionText.performClick();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(about.versionRequest);
        // Once the request's thread has ended, its answer waits on the main looper.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("CheckVersionRequest".equals(thread.getName())) {
                thread.join(20000);
                assertFalse(thread.isAlive());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        serve("1.0.0");
        tapCheck(about);
        // An asked check that finds the same version toasts and closes its progress dialog.
        assertEquals(about.getString(R.string.setting_version_no_new), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        serve("1.0.0");
        // The main screen's start check is silent, so the same version gives no toast.
        mainStart();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void versionsCompareNumberByNumber() throws Exception {
        // Against the local 1.0.0: 1.1 is newer and prompted, 0.10.1 is older.
        serve("1.1");
        serve("1.1");
        AboutActivity about = about();
        assertEquals("点击更新至最新版本", about.versionText.getText().toString());
        tapCheck(about);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        serve("0.10.1");
        serve("0.10.1");
        about = about();
        assertEquals("软件版本(已经是最新版本)", about.versionText.getText().toString());
        tapCheck(about);
        assertEquals(about.getString(R.string.setting_version_no_new), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureToastsEvenWhenSilent() throws Exception {
        // A server error toasts even on the silent start check, and no check time is stored, so
        // the next start asks again.
        server.enqueue(new MockResponse().setResponseCode(500));
        MainActivity main = mainStart();
        assertEquals(main.getString(R.string.setting_version_update_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getLong("com.baidu.update.time", 0));
    }

    @Test
    public void nonNumericVersionNeitherPromptsNorToasts() throws Exception {
        // "v2-beta" cannot be compared as numbers: no label prompt, no tap prompt and no toast,
        // yet the check time is still stored.
        serve("v2-beta");
        AboutActivity about = about();
        serve("v2-beta");
        tapCheck(about);
        // The last dialog is the closed progress dialog: no update prompt came after it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(prefs.getLong("com.baidu.update.time", 0) > 0);
    }
}
