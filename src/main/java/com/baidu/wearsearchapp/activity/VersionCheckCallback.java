/*
 * Handles the reply to a version check for any RootActivity. It first clears the activity's
 * versionRequest. A successful VersionCheckShortResponse is compared with AppConfig.versionName:
 * if the server version is newer, an ApkUpdate prompt is shown; otherwise, unless silent is set, a
 * no-update toast is shown. A successful reply also stores the current time under
 * "com.baidu.update.time" in the app preferences, while any other reply shows an update-failed
 * toast and stores nothing. The activity's dialog is dismissed in every case.
 */
package com.baidu.wearsearchapp.activity;

import android.util.Log;
import android.widget.Toast;

import com.baidu.requests.CheckVersionRequest;
import com.baidu.version.AppVersion;
import com.baidu.wearsearchapp.AppConfig;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.VSWearableSearchApplication;
import com.common.request.Response;
import com.common.request.ResponseCallback;
import com.common.util.ApkUpdate;

class VersionCheckCallback extends ResponseCallback {
	final RootActivity rootActivity;
	/**
	 * When true, an up-to-date result passes without a toast; the update prompt and the failure
	 * toast still appear.
	 */
	private final boolean silent;

	VersionCheckCallback(RootActivity activity, boolean silent) {
		this.rootActivity = activity;
		this.silent = silent;
	}

	@Override
	public void onResponse(Response response) {
		// Cleared first so VersionCheckCancelListener and later checks see no request in flight.
		rootActivity.versionRequest = null;
		Log.d(getClass().getName(), "  response.isSuccess() " + response.isSuccess() + " response is :    " + (response.getData() != null) + " instence :"
				+ (response.getData() instanceof CheckVersionRequest.VersionCheckShortResponse));
		if ((response.isSuccess()) && (response.getData() != null) && ((response.getData() instanceof CheckVersionRequest.VersionCheckShortResponse))) {
			CheckVersionRequest.VersionCheckShortResponse res = (CheckVersionRequest.VersionCheckShortResponse) response.getData();
			Log.d(getClass().getName(), " res.getVersion() " + res.getVersion() + " local version : " + AppConfig.versionName);
			try {
				// A version part that is no number throws and skips the update decision.
				if (new AppVersion(res.getVersion()).isNewerThan(new AppVersion(AppConfig.versionName))) {
					ApkUpdate update = new ApkUpdate(rootActivity);
					update.promptUpdate(rootActivity, res.getDownload_url(), res.getVersion(), res.getDesc());
				} else if (!silent){//不像静默显示则提示
					Toast.makeText(rootActivity, rootActivity.getResources().getString(R.string.setting_version_no_new), Toast.LENGTH_SHORT).show();
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// This sits after the try block, so the time is stored even when parsing a version
			// threw.
			rootActivity.getSharedPreferences(VSWearableSearchApplication.getPrefsName(), 0).edit()
					.putLong("com.baidu.update.time", System.currentTimeMillis()).commit();
		} else {
			Toast.makeText(rootActivity, rootActivity.getResources().getString(R.string.setting_version_update_fail), Toast.LENGTH_SHORT).show();
		}
		rootActivity.dismissDialog();
	}
}
