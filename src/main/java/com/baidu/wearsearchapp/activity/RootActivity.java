package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Base of the phone app's screens: each one closes when receivedAction is broadcast.
 */
public class RootActivity extends Activity {

    /**
     * Broadcast with a "bundle" extra to close the open screens.
     */
    public static final String receivedAction = "com.baidu.wearsearchapp.action.finish";

    private final BroadcastReceiver actionReceiver = new ActionReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(actionReceiver, new IntentFilter(receivedAction));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(actionReceiver);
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
}
