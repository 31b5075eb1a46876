/*
 * Refreshes the settings screen's location label through getCityOrUnknown when a location update
 * broadcast arrives; wear ack broadcasts return at once and change nothing.
 */
package com.baidu.wearsearchapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingReceiver extends BroadcastReceiver {
  final SettingActivity settingActivity;

  SettingReceiver(SettingActivity activity) {
    this.settingActivity = activity;
  }

  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("intent.action.controllwear.ack"))
      return;
    if (intent.getAction().equals("intent.action.location_is_update"))
      settingActivity.locationText.setText(settingActivity.getCityOrUnknown());
  }
}
