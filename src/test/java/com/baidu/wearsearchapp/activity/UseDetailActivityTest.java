/*
 * Taps the main screen's usage button, opens the detail screen with the intent that tap produced,
 * checks its title and text against the string resources, and checks that its back button finishes
 * it.
 */
package com.baidu.wearsearchapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.VSWearableSearchApplication;
import com.common.prefs.PreferenceHelper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UseDetailActivityTest {

    @Test
    public void showsTitleAndTextFromMainScreenThenGoesBack() throws Exception {
        // key_is_graded is set before the main screen starts, as in the version check tests, and
        // an update time of now means the main screen does not check for a new version at start.
        PreferenceHelper2.getInstance().putBoolean("key_is_graded", true);
        RuntimeEnvironment.getApplication().getSharedPreferences(VSWearableSearchApplication.getPrefsName(), 0)
                .edit().putLong("com.baidu.update.time", System.currentTimeMillis()).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.use_detail_button).performClick();
        // The detail screen is built from the exact intent main started, so its title and text
        // come from what main put in that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();

        UseDetailActivity detail = Robolectric.buildActivity(UseDetailActivity.class, intent).setup().get();
        assertEquals(main.getString(R.string.use_detail_title), ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals(main.getString(R.string.use_detail_text), ((TextView) detail.findViewById(R.id.detail_text)).getText().toString());
        detail.findViewById(R.id.back_button).performClick();
        // Back finishes the detail screen.
        assertTrue(detail.isFinishing());
    }
}
