package com.baidu.wearsearchapp.activity;

import com.baidu.requests.CheckVersionRequest;
import com.baidu.wearsearchapp.AppConfig;
import com.common.request.Response;
import com.common.request.ResponseCallback;

/**
 * Handles the version check started from AboutActivity. It only updates the version label, and
 * shows nothing on failure.
 */
class AboutVersionCallback extends ResponseCallback {
  final AboutActivity activity;

  AboutVersionCallback(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Response response) {
    // Cleared first so the field never holds a finished request.
    activity.versionRequest2 = null;
    if ((response.isSuccess()) && (response.getData() != null) && ((response.getData() instanceof CheckVersionRequest.VersionCheckShortResponse))) {
      CheckVersionRequest.VersionCheckShortResponse res = (CheckVersionRequest.VersionCheckShortResponse)response.getData();

      int local_version = 0; int version = 0;
      try {
        // Dots are removed and the digits compared as one number, so "2.1.0" becomes 210.
        // Non-digit text throws and leaves the label unchanged.
        local_version = Integer.valueOf(AppConfig.versionName.replace(".", "")).intValue();
        version = Integer.valueOf(res.getVersion().replace(".", "")).intValue();
        if (local_version < version)
          activity.versionText.setText("点击更新至最新版本");
        else
          activity.versionText.setText("软件版本(已经是最新版本)");
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    } 
  } 
}
