/*
 * Dialog cancel listener bound to a RootActivity; onCancel has an empty body, so no action follows
 * a cancel.
 */
package com.baidu.wearsearchapp.activity;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
  final RootActivity rootActivity;

  CancelListener(RootActivity activity) {
    this.rootActivity = activity;
  }

  public void onCancel(DialogInterface dialog) {
  }
}
