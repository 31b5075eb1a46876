/*
 * Robolectric tests of how FindMyPhoneActivity talks to the watch service through broadcasts. On
 * start the screen sends a find request, and once the phone answers it sends a ring request. It
 * sends a stop when its ten-second count-down ends or when the screen is left. The helpers count
 * the broadcasts sent by action and play the phone's replies as broadcasts. They also advance the
 * main looper's clock so the count-down ticks run.
 */
package com.baidu.wearsearchapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FindMyPhoneActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Counts every broadcast with this action that the application has sent so far in the test, so
     * the counts add up. For example, the tap after the count-down brings ring requests from 1 to
     * 2.
     */
    private int count(String action) {
        int n = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                n++;
            }
        }
        return n;
    }

    /** The watch service relays the phone's answer as this broadcast. */
    private void phoneSays(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void seconds(int n) {
        // Moves the main looper's clock on by one second per step, so n = 3 takes the shown count
        // from 10 to 7.
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private String text(FindMyPhoneActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ringsThePhoneAndCountsDownTenSeconds() {
        FindMyPhoneActivity activity = Robolectric.buildActivity(FindMyPhoneActivity.class).setup().get();
        assertEquals(1, count("intent.action.find_my_phone"));

        phoneSays("intent.action.find_my_phone_ok");
        assertEquals(1, count("intent.action.find_my_phone_ring"));
        phoneSays("intent.action.find_my_phone_ring_ok");
        // The count-down shows 10 as soon as ring_ok arrives. After seven more seconds, ten in
        // all, exactly one stop has been sent, the label is empty and the status invites a tap.
        assertEquals("10", text(activity, R.id.find_my_phone_count_down));

        seconds(3);
        assertEquals("7", text(activity, R.id.find_my_phone_count_down));
        seconds(7);
        assertEquals(1, count("intent.action.find_my_phone_stop"));
        assertEquals("", text(activity, R.id.find_my_phone_count_down));
        assertEquals(activity.getString(R.string.find_phone_tap_to_ring),
                text(activity, R.id.find_my_phone_ring_status));

        // rings again on a tap
        activity.findViewById(R.id.find_my_phone_ring_btn).performClick();
        assertEquals(2, count("intent.action.find_my_phone_ring"));
    }

    @Test
    public void noAnswerIsShownAndLeavingStopsTheRinging() {
        ActivityController<FindMyPhoneActivity> controller =
                Robolectric.buildActivity(FindMyPhoneActivity.class).setup();
        FindMyPhoneActivity activity = controller.get();
        // Without a find_my_phone_ok reply, ten seconds on the status shows the no-answer text and
        // no ring request has been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(activity.getString(R.string.find_phone_no_answer),
                text(activity, R.id.find_my_phone_ring_status));
        assertEquals(0, count("intent.action.find_my_phone_ring"));

        activity.findViewById(R.id.find_my_phone_ring_btn).performClick();
        phoneSays("intent.action.find_my_phone_ring_ok");
        // Pausing while the phone rings sends the one stop and finishes the screen. The further
        // ten seconds show that the count-down sends no second stop.
        controller.pause();
        assertEquals(1, count("intent.action.find_my_phone_stop"));
        assertTrue(activity.isFinishing());
        // the count-down ended with the screen
        seconds(10);
        assertEquals(1, count("intent.action.find_my_phone_stop"));
    }
}
