/*
 * Shows the send-to-wear failure toast on the main screen when a message with what
 * MainActivity.MSG_OPEN_ON_WATCH_TIMEOUT or 102 arrives; other codes are ignored.
 */
package com.baidu.wearsearchapp.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.wearsearchapp.R;

class WearHandler extends Handler {
  final MainActivity activity;

  WearHandler(MainActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
    case MainActivity.MSG_OPEN_ON_WATCH_TIMEOUT:
    case 102:
      Toast.makeText(activity, R.string.send_to_wear_fail, Toast.LENGTH_SHORT).show();
      break;
    }
  }
}
