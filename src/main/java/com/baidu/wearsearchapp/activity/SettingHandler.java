/*
 * Shows the send-to-wear failure toast on the settings screen when a message with what 101 or 102
 * arrives; both codes share one branch, and every other code is ignored.
 */
package com.baidu.wearsearchapp.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.wearsearchapp.R;

class SettingHandler extends Handler {
  final SettingActivity settingActivity;

  SettingHandler(SettingActivity activity) {
    this.settingActivity = activity;
  }

  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
    case 101:
    case 102:
      Toast.makeText(settingActivity, R.string.send_to_wear_fail, Toast.LENGTH_SHORT).show();
      break;
    }
  }
}
