package com.baidu.wearsearchapp.service;

import static com.baidu.wearsearchapp.service.TestSupport.broadcasts;
import static com.baidu.wearsearchapp.service.TestSupport.startBoth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.baidu.wearsearchapp.activity.RecognizeActivity;
import com.baidu.wearsearchapp.util.RecorderManager;
import com.common.prefs.AppUsageTracker;
import com.common.prefs.PreferenceHelper2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * The watch's wake gestures: wrist flicks read from the gyroscope and the touch strip on the
 * right edge, with the settings the phone pushes. The services' package runs on the emulated
 * clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.baidu.wearsearchapp.service"})
public class WakeGesturesTest {

    private Application app;
    private Sensor gyroscope;
    private TestSupport.Services services;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(PreferenceHelper2.class, "instance", null);
        ReflectionHelpers.setStaticField(AppUsageTracker.class, "instance", null);
        ReflectionHelpers.setStaticField(RecognizeActivity.class, "isResumed", false);
        app = RuntimeEnvironment.getApplication();
        // The watch's gyroscope, there before the service asks for it.
        gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensorManager()).addSensor(gyroscope);
        services = startBoth();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        services.destroy();
    }

    private SensorManager sensorManager() {
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gyroscope readings about the forearm, 100 ms apart; true if the recogniser was opened. */
    private boolean flicks(float... speeds) {
        for (float speed : speeds) {
            shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(gyroscope).setValues(new float[] {speed, 0, 0})
                    .setTimestamp(System.nanoTime()).build());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return recogniserOpened();
    }

    private boolean recogniserOpened() {
        Intent started = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        return started != null
                && RecognizeActivity.class.getName().equals(started.getComponent().getClassName());
    }

    /** The phone pushes its settings, as it does after a change on its settings screen. */
    private void phonePushes(int wristType, int seekValue, boolean clickWakeUp) {
        PreferenceHelper2.getInstance().putInt("key_setting_use_wrist_type", wristType);
        PreferenceHelper2.getInstance().putInt("key_setting_wrist_seek_value", seekValue);
        PreferenceHelper2.getInstance().putBoolean("key_setting_click_wakeup_app", clickWakeUp);
        services.phone.get().sendSettingsChanged();
        idle();
    }

    @Test
    public void twoWristFlicksOpenTheRecogniser() {
        // Sensitivity 70 by default: a flick is a turn faster than 9 rad/s, either way.
        assertFalse(flicks(10));
        assertTrue(flicks(-10));

        // The phone lowers the sensitivity to 10: the threshold is 15, so 12 is no flick.
        phonePushes(0, 10, true);
        assertFalse(flicks(12, 16));
        assertTrue(flicks(16));

        // A count left longer than the gap (2.5 s) starts again.
        assertFalse(flicks(16));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(flicks(16));
        assertTrue(flicks(16));

        // The four-flick type, and flicks while the screen is off are not read.
        phonePushes(1, 10, true);
        assertFalse(flicks(16, 16, 16));
        assertTrue(flicks(16));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(flicks(16, 16, 16, 16));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(flicks(16, 16, 16, 16));

        // Wrist wake turned off on the phone.
        phonePushes(2, 10, true);
        assertFalse(flicks(16, 16, 16, 16));

        // The service ends: the gyroscope is no longer listened to.
        services.watch.destroy();
        services.watch = null;
        assertTrue(shadowOf(sensorManager()).getListeners().isEmpty());
    }

    @Test
    public void flicksWithTheRecogniserInFrontTellIt() {
        ActivityController<RecognizeActivity> screen =
                Robolectric.buildActivity(RecognizeActivity.class).setup();
        idle();
        RecorderManager.getInstance().stop();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearBroadcastIntents();

        assertFalse(flicks(10, 10));
        assertEquals(1, broadcasts("intent.action.wake_sensor_worked"));
        screen.pause().stop().destroy();
    }

    private List<View> windows() {
        WindowManager manager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
    }

    /** A touch on the strip along x from..to, over the given milliseconds. */
    private boolean drag(View strip, float from, float to, long millis) {
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        strip.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 60, 0));
        for (int i = 1; i <= steps; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(down, down + millis * i / steps,
                    MotionEvent.ACTION_MOVE, from + (to - from) * i / steps, 60, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, to, 60, 0));
        idle();
        return recogniserOpened();
    }

    @Test
    public void touchStripOpensTheRecogniserUntilTurnedOff() {
        List<View> windows = windows();
        assertEquals(1, windows.size());
        View strip = windows.get(0);
        int width = app.getResources().getDisplayMetrics().widthPixels;

        // A quick short fling to the left, a tap, and a slow swipe across a third of the screen.
        assertTrue(drag(strip, 100, 60, 30));
        assertTrue(drag(strip, 20, 20, 50));
        assertTrue(drag(strip, width / 2 + 10, 0, 1500));
        // A quick short fling to the right does not.
        assertFalse(drag(strip, 60, 100, 30));

        // The phone turns touch wake off: the strip goes.
        phonePushes(0, 70, false);
        assertTrue(windows().isEmpty());
    }
}
