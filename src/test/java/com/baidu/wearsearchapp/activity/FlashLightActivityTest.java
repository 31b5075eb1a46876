/*
 * Robolectric test of FlashLightActivity's tap toggle. The screen opens white at full window
 * brightness, and each tap on the full-screen view flips it between black at 0.3 brightness and
 * white at 1.0, swapping the icon each time.
 */
package com.baidu.wearsearchapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.wearsearchapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {

    /**
     * Checks the background colour, brightness and icon of one light state together. The icon is
     * matched by the resource id its shadow drawable was created from, and brightness must match
     * exactly, with a delta of 0.
     */
    private void assertLight(FlashLightActivity activity, int background, float brightness, int icon) {
        View screen = activity.findViewById(R.id.flashlight_full_screen);
        assertEquals(background, ((ColorDrawable) screen.getBackground()).getColor());
        assertEquals(brightness, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(icon, shadowOf(((ImageView) activity.findViewById(R.id.flash_light_icon))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapTogglesBrightWhiteAndDimBlack() {
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.flashlight_full_screen)
                .getBackground()).getColor());
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);

        activity.findViewById(R.id.flashlight_full_screen).performClick();
        assertLight(activity, Color.BLACK, 0.3f, R.drawable.flash_light_white);

        activity.findViewById(R.id.flashlight_full_screen).performClick();
        assertLight(activity, Color.WHITE, 1.0f, R.drawable.flash_light_black);
    }
}
