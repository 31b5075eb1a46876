/*
 * Walks the settings screen row by row and checks that each tap, drag or edit is written to the
 * shared preference store and, for the rows that reach the watch, that the changed flag is raised.
 * takeChanged reads the flag and clears it, so each check sees only the change made since the
 * previous check.
 */
package com.baidu.wearsearchapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.common.prefs.PreferenceHelper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private PreferenceHelper2 prefs() {
        return PreferenceHelper2.getInstance();
    }

    private boolean takeChanged() {
        // Read then reset to false; a check that expects no change fails if anything left the flag
        // set.
        boolean changed = prefs().getBoolean("key_is_setting_changed", false);
        prefs().putBoolean("key_is_setting_changed", false);
        return changed;
    }

    @Test
    public void rowsReachTheWatchThroughTheChangedFlag() throws Exception {
        // Built with no intent extras; setup() makes every row clickable at once.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Wrist type: the popup lists watch_models; the last one turns wrist waking off.
        setting.findViewById(R.id.wrist_type_row).performClick();
        // The wrist type popup's content view is a ListView holding the three models; clicking
        // item 2, the last one, stores index 2 and hides the sensitivity row.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        assertEquals(2, prefs().getInt("key_setting_use_wrist_type", 0));
        assertEquals(View.GONE, setting.findViewById(R.id.seek_row).getVisibility());
        assertTrue(takeChanged());

        // Sensitivity: saved when the thumb is let go, and only when it moved.
        SeekBar seek = setting.findViewById(R.id.wrist_screen_seek_bar);
        // The listener is called by hand because no real touch happens; progress 40 is saved only
        // on release, and 70 is the default read back if nothing was saved.
        seek.setProgress(40);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(40, prefs().getInt("key_setting_wrist_seek_value", 70));
        assertTrue(takeChanged());
        // A second release at the same progress saves nothing and leaves the flag unset.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertFalse(takeChanged());

        // Wake-up toggle.
        setting.findViewById(R.id.wakeup_row).performClick();
        // The wake-up setting defaults to true, so one tap turns it off, and the status text reads
        // "未启用".
        assertFalse(prefs().getBoolean("key_setting_click_wakeup_app", true));
        assertEquals("未启用", ((TextView) setting.findViewById(R.id.wakeup_status)).getText().toString());
        assertTrue(takeChanged());

        // Phone-side rows: caller ID toggle and test number.
        setting.findViewById(R.id.incall_row).performClick();
        // Caller ID is stored as the string "on" or "off", not as a boolean.
        assertEquals("on", prefs().getString("useincallshowonffo", "off"));
        ((EditText) setting.findViewById(R.id.number_test_text)).setText("10086");
        assertEquals("10086", prefs().getString("key_number_test_text", ""));

        // Refresh location: asks LbsManager for one fix; the update broadcast refreshes the city.
        setting.findViewById(R.id.connectivity_row).performClick();
        // One tap turns location on and toasts success at once.
        assertTrue(prefs().getBoolean("use_net_or_gps_location_onoff", false));
        assertEquals(setting.getString(R.string.location_update_success), ShadowToast.getTextOfLatestToast());
        // The city is put in the preferences and the label is cleared first, so a refilled label
        // proves that the update broadcast, delivered by the idle below, redrew it.
        prefs().putString("history_city_name", "北京");
        TextView city = setting.findViewById(R.id.location_text);
        city.setText("");
        setting.sendBroadcast(new Intent("intent.action.location_is_update"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setting.getCityOrUnknown(), city.getText().toString());
        assertFalse(city.getText().toString().isEmpty());

        // The album row opens a store page through a market: link.
        setting.findViewById(R.id.alubm_row).performClick();
        assertEquals("market://details?id=cn.opda.a.phonoalbumshoushou",
                shadowOf(setting).getNextStartedActivity().getDataString());
        // The back row finishes the activity once the looper has run.
        setting.findViewById(R.id.back_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
    }
}
