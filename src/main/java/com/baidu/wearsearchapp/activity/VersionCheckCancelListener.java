/*
 * When the dialog is cancelled, this cancels the activity's pending version request, if there is
 * one. It then clears the field so VersionCheckCallback and later checks find no request.
 */
package com.baidu.wearsearchapp.activity;

import android.content.DialogInterface;

class VersionCheckCancelListener implements DialogInterface.OnCancelListener {
  final RootActivity rootActivity;

  VersionCheckCancelListener(RootActivity activity) {
    this.rootActivity = activity;
  }

  public void onCancel(DialogInterface dialog) {
    if (rootActivity.versionRequest != null) {
      rootActivity.versionRequest.cancel();
      rootActivity.versionRequest = null;
    }
  }
}
