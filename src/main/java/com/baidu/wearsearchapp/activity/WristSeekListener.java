/*
 * Saves the seek bar value only when the user releases the bar, not on every progress step. It
 * saves only if the value differs from the stored one, which defaults to 70; a real change also
 * sets "key_is_setting_changed".
 */
package com.baidu.wearsearchapp.activity;

import android.widget.SeekBar;

import com.common.prefs.PreferenceHelper2;

class WristSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final SettingActivity settingActivity;

  WristSeekListener(SettingActivity activity)
  {
    this.settingActivity = activity;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
  }

  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public void onStopTrackingTouch(SeekBar seekBar) {
    int savedValue = PreferenceHelper2.getInstance().getInt("key_setting_wrist_seek_value", 70);
    // With nothing stored, releasing the bar at 70 matches the default, so nothing is written and
    // the settings are not marked as changed.
    if (seekBar.getProgress() == savedValue)
      return;
    PreferenceHelper2.getInstance().putInt("key_setting_wrist_seek_value", seekBar.getProgress());

    PreferenceHelper2.getInstance().putBoolean("key_is_setting_changed", true);
  }
}
