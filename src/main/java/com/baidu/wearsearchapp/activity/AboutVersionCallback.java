/*
 * Handles the reply to a version check on the about screen. It first clears the activity's pending
 * label request. If the reply succeeded and carries a VersionCheckShortResponse, it compares the
 * server version with the local AppConfig.versionName and sets the version label to an update
 * prompt or to an up-to-date notice.
 */
package com.baidu.wearsearchapp.activity;

import com.baidu.requests.CheckVersionRequest;
import com.baidu.version.AppVersion;
import com.baidu.wearsearchapp.AppConfig;
import com.common.request.Response;
import com.common.request.ResponseCallback;

class AboutVersionCallback extends ResponseCallback {
  final AboutActivity activity;

  AboutVersionCallback(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Response response) {
    // This is cleared before any check, so a failed or unexpected reply still marks the request as
    // finished, and the label keeps its old text.
    activity.labelVersionRequest = null;
    if ((response.isSuccess()) && (response.getData() != null) && ((response.getData() instanceof CheckVersionRequest.VersionCheckShortResponse))) {
      CheckVersionRequest.VersionCheckShortResponse res = (CheckVersionRequest.VersionCheckShortResponse)response.getData();

      try {
        // Non-digit text throws and leaves the label unchanged.
        if (new AppVersion(res.getVersion()).isNewerThan(new AppVersion(AppConfig.versionName)))
          activity.versionText.setText("点击更新至最新版本");
        else
          activity.versionText.setText("软件版本(已经是最新版本)");
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    } 
  } 
}
