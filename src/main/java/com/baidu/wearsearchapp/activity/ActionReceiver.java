/*
 * Forwards broadcasts whose action equals RootActivity.receivedAction to the root activity,
 * passing the intent's "bundle" extra to finishIfRequested; all other actions are ignored.
 */
package com.baidu.wearsearchapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver {
  final RootActivity rootActivity;

  ActionReceiver(RootActivity activity) {
    this.rootActivity = activity;
  }

  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(RootActivity.receivedAction))
      rootActivity.finishIfRequested(intent.getBundleExtra("bundle"));
  }
}
