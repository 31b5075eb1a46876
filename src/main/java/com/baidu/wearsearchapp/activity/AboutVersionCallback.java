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
    activity.labelVersionRequest = null;
    if ((response.isSuccess()) && (response.getData() != null) && ((response.getData() instanceof CheckVersionRequest.VersionCheckShortResponse))) {
      CheckVersionRequest.VersionCheckShortResponse res = (CheckVersionRequest.VersionCheckShortResponse)response.getData();

      int local_version = 0; int version = 0;
      try {
        // The versions are compared number by number, so "2.0.10" is older than "2.1.0" and a
        // missing number counts as 0. Non-digit text throws and leaves the label unchanged.
        String[] local_parts = AppConfig.versionName.split("\\.");
        String[] parts = res.getVersion().split("\\.");
        for (int i = 0; local_version == version && i < Math.max(local_parts.length, parts.length); i++) {
          local_version = i < local_parts.length ? Integer.valueOf(local_parts[i]).intValue() : 0;
          version = i < parts.length ? Integer.valueOf(parts[i]).intValue() : 0;
        }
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
