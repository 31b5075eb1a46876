package com.baidu.wearsearchapp.activity;

import android.util.Log;
import android.widget.Toast;

import com.baidu.requests.CheckVersionRequest;
import com.baidu.wearsearchapp.AppConfig;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.VSWearableSearchApplication;
import com.common.request.Response;
import com.common.request.ResponseCallback;
import com.common.util.ApkUpdate;

/**
 * "silent" suppresses only the up-to-date toast. The failure toast and the update prompt appear
 * either way.
 */
class VersionCheckCallback extends ResponseCallback {
	final RootActivity rootActivity;
	private final boolean silent;

	VersionCheckCallback(RootActivity activity, boolean silent) {
		this.rootActivity = activity;
		this.silent = silent;
	}

	@Override
	public void onResponse(Response response) {
		// Cleared before anything else so the field never keeps a finished request.
		rootActivity.versionRequest = null;
		Log.d(getClass().getName(), "  response.isSuccess() " + response.isSuccess() + " response is :    " + (response.getData() != null) + " instence :"
				+ (response.getData() instanceof CheckVersionRequest.VersionCheckShortResponse));
		if ((response.isSuccess()) && (response.getData() != null) && ((response.getData() instanceof CheckVersionRequest.VersionCheckShortResponse))) {
			CheckVersionRequest.VersionCheckShortResponse res = (CheckVersionRequest.VersionCheckShortResponse) response.getData();
			Log.d(getClass().getName(), " res.getVersion() " + res.getVersion() + " local version : " + AppConfig.versionName);
			int local_version = 0;
			int version = 0;
			try {
				// The versions are compared number by number, so "3.0.10" is older than "3.1.0" and a
				// missing number counts as 0. A non-numeric number throws and skips the update decision.
				String[] local_parts = AppConfig.versionName.split("\\.");//获取手机本地所具备的版本声明号，与其作比较
				String[] parts = res.getVersion().split("\\.");//获取最新的版本号
				for (int i = 0; local_version == version && i < Math.max(local_parts.length, parts.length); i++) {
					local_version = i < local_parts.length ? Integer.valueOf(local_parts[i]).intValue() : 0;
					version = i < parts.length ? Integer.valueOf(parts[i]).intValue() : 0;
				}
				if (local_version < version) {
					ApkUpdate update = new ApkUpdate(rootActivity);
					update.promptUpdate(rootActivity, res.getDownload_url(), res.getVersion(), res.getDesc());
				} else if (!silent){//不像静默显示则提示
					Toast.makeText(rootActivity, rootActivity.getResources().getString(R.string.setting_version_no_new), Toast.LENGTH_SHORT).show();
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The check time is saved on every successful response, even when parsing failed
			// above.
			rootActivity.getSharedPreferences(VSWearableSearchApplication.getPrefsName(), 0).edit()
					.putLong("com.baidu.update.time", System.currentTimeMillis()).commit();
		} else {
			// Shown even in silent mode.
			Toast.makeText(rootActivity, rootActivity.getResources().getString(R.string.setting_version_update_fail), Toast.LENGTH_SHORT).show();
		}
		// Runs on every path, so the progress dialog always closes.
		rootActivity.dismissDialog();
	}
}
