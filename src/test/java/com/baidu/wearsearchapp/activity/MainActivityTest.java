/*
 * Robolectric tests of MainActivity on the phone. They cover the connection status and the
 * open-on-watch outcome as driven by ack broadcasts, and the resume flag and in/out broadcasts
 * around resume and pause. They also cover the rating prompt until it is answered, navigation to
 * settings and about, and closing on the shared finish broadcast. setUp points UrlRequest at a
 * closed loopback port and stores a recent update time. Most tests set key_is_graded first so the
 * rating dialog stays away.
 */
package com.baidu.wearsearchapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.VSWearableSearchApplication;
import com.baidu.wearsearchapp.request.UrlRequest;
import com.common.prefs.PreferenceHelper2;
import com.common.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Checked a moment ago: the start skips the silent version check.
        UrlRequest.baseUrl = "http://127.0.0.1:1/";
        app.getSharedPreferences(VSWearableSearchApplication.getPrefsName(), 0).edit()
                .putLong("com.baidu.update.time", System.currentTimeMillis()).commit();
    }

    /**
     * Plays the watch's acknowledgement as the controllwear ack broadcast, carrying the
     * acknowledged command, its value and the optional device info. It then drains the main looper
     * so the activity's receiver has run before anything is asserted.
     */
    private void ack(String command, String value, String device) {
        Bundle bundle = new Bundle();
        bundle.putString("command", command);
        bundle.putString("command_value", value);
        bundle.putString("device_info", device);
        CommonUtils.sendAction(app, "intent.action.controllwear.ack", bundle);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsWatchAcksAndSendFailureWhenOpenOnWatchIsNotAcked() {
        PreferenceHelper2.getInstance().putBoolean("key_is_graded", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView status = main.findViewById(R.id.wear_status_text);

        ack("device_info_ok", "已连接", "Watch 2");
        // The status line joins the ack value and the device name with two spaces.
        assertEquals("已连接  Watch 2", status.getText().toString());

        main.findViewById(R.id.open_on_watch_button).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The open-on-watch command is the last broadcast sent, and its value is echoed back
        // unchanged in the ack.
        Bundle command = sent.get(sent.size() - 1).getBundleExtra("bundle");
        assertEquals("openwearapp", command.getString("command"));
        ack("openwearapp", command.getString("value"), null);
        // With the ack in, three seconds later the status reads opened-on-watch and no toast has
        // been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(main.getString(R.string.opened_on_watch), status.getText().toString());
        assertNull(ShadowToast.getLatestToast());

        // The second tap gets no ack, so after the same three seconds the send-failure toast
        // appears.
        main.findViewById(R.id.open_on_watch_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(main.getString(R.string.send_to_wear_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartbeatRunsWhileInFront() {
        PreferenceHelper2.getInstance().putBoolean("key_is_graded", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(PreferenceHelper2.getInstance().getBoolean("key_main_activity_is_resume", false));
        controller.pause();
        assertFalse(PreferenceHelper2.getInstance().getBoolean("key_main_activity_is_resume", true));
        // Resume and pause each send one main_activity_in_out broadcast, making two. Each flag
        // read uses the default opposite to the expected value, so a missing key fails the
        // assertion.
        long inOut = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "intent.action.main_activity_in_out".equals(i.getAction())).count();
        assertEquals(2, inOut);
    }

    @Test
    public void ratePromptUntilAnswered() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the prompt also marks the app as graded.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceHelper2.getInstance().getBoolean("key_is_graded", false));

        // Clearing the flag brings the prompt back. Accepting it marks the app graded and opens
        // the market details URI for this package.
        PreferenceHelper2.getInstance().putBoolean("key_is_graded", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceHelper2.getInstance().getBoolean("key_is_graded", false));
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());

        // reset clears the recorded dialogs, so a null latest dialog proves that the third start,
        // now graded, showed no prompt.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void opensSettingsAndAbout() {
        PreferenceHelper2.getInstance().putBoolean("key_is_graded", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.setting_button).performClick();
        assertEquals("com.baidu.wearsearchapp.activity.SettingActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.about_button).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closesWhenAskedToFinish() {
        PreferenceHelper2.getInstance().putBoolean("key_is_graded", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle keep = new Bundle();
        // A finish broadcast whose finish extra is false leaves the screen open. The same action
        // with no extras closes it, so a missing extra counts as finishing.
        keep.putBoolean("finish", false);
        CommonUtils.sendAction(app, RootActivity.receivedAction, keep);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        app.sendBroadcast(new Intent(RootActivity.receivedAction));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
