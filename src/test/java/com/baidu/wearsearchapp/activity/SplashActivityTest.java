/*
 * Checks where the splash screen leads after its delay: a first launch opens the guide, and once
 * the guide's start button has been tapped a later splash opens the main screen. Pressing back
 * before the delay ends opens no next screen at all.
 */
package com.baidu.wearsearchapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds a new splash, advances the main looper's clock by 3 seconds so the delayed start
     * fires, and returns the intent that was started, or null if none was.
     */
    private Intent splashTarget() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsGuideThenMainScreen() {
        // A fresh test starts with no record of an earlier launch, so the first splash opens the
        // guide.
        Intent first = splashTarget();
        assertEquals(FirstLuachActivity.class.getName(), first.getComponent().getClassName());

        // The guide is started with the very intent the splash sent.
        FirstLuachActivity guide = Robolectric.buildActivity(FirstLuachActivity.class, first).setup().get();
        guide.findViewById(com.baidu.wearsearchapp.R.id.start_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A second splash, after the guide's start tap, skips the guide.
        assertEquals(MainActivity.class.getName(), splashTarget().getComponent().getClassName());
    }

    @Test
    public void backBeforeThreeSecondsOpensNoNextScreen() {
        // Back comes 1 second in, the activity is torn down, and 3 more seconds pass, past the
        // 3-second mark, so any start still pending would have fired.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
