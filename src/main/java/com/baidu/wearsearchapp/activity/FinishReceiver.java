package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the start-point screen when the screen turns off or the route screen asks the suggest
 * screens to finish (intent.action.suggest_end_activity_finish).
 */
class FinishReceiver extends BroadcastReceiver {

    private final Activity activity;

    FinishReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
