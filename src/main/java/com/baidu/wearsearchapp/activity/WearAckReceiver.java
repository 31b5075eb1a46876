/*
 * Passes wear ack broadcasts to MainActivity.onWearAck as command, value and device info, read
 * from the "bundle" extra. A missing bundle ends handling; a missing value or device info becomes
 * an empty string, while a missing command stays null. Other actions are ignored.
 */
package com.baidu.wearsearchapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class WearAckReceiver extends BroadcastReceiver {
  final MainActivity activity;

  WearAckReceiver(MainActivity activity) {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("intent.action.controllwear.ack")) {
      Bundle bundle = intent.getBundleExtra("bundle");
      if (bundle == null)
        return;
      String command = bundle.getString("command");
      String commandValue = bundle.getString("command_value", "");
      String deviceInfo = bundle.getString("device_info", "");
      activity.onWearAck(command, commandValue, deviceInfo);
    }
  }
}
