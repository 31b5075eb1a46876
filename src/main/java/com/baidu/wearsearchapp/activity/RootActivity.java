package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.baidu.requests.CheckVersionRequest;
import com.baidu.wearsearchapp.R;

/**
 * Base of the phone app's screens: each one closes when receivedAction is broadcast, and each can
 * ask the update server for a newer version (checkVersion).
 */
public class RootActivity extends Activity {

    /**
     * Broadcast with a "bundle" extra to close the open screens.
     */
    public static final String receivedAction = "com.baidu.wearsearchapp.action.finish";

    private final BroadcastReceiver actionReceiver = new ActionReceiver(this);

    /**
     * The running version check, null when none runs. VersionCheckCallback clears it.
     */
    CheckVersionRequest versionRequest;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(actionReceiver, new IntentFilter(receivedAction));
    }

    /**
     * A phone screen coming to the front stops the find-my-phone ring (the phone service's
     * ActionReceiver).
     */
    @Override
    protected void onResume() {
        super.onResume();
        sendBroadcast(new Intent("intent.action.activity_onresume"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(actionReceiver);
        if (versionRequest != null) {
            versionRequest.cancel();
            versionRequest = null;
        }
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Finishes unless the bundle carries "finish" set to false; a missing bundle finishes.
     */
    void finishIfRequested(Bundle bundle) {
        if (bundle == null || bundle.getBoolean("finish", true)) {
            finish();
        }
    }

    /**
     * Asks the update server whether a newer version exists; VersionCheckCallback answers. A
     * silent check shows no progress dialog and no up-to-date toast. One check runs at a time.
     */
    void checkVersion(boolean silent) {
        if (versionRequest != null) {
            return;
        }
        if (!silent) {
            // Cancelling the dialog cancels the request.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.checking_update));
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new VersionCheckCancelListener(this));
            progressDialog.show();
        }
        versionRequest = new CheckVersionRequest(this);
        versionRequest.execute(new VersionCheckCallback(this, silent));
    }

    /**
     * Closes the version check's progress dialog, if one is open.
     */
    void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
