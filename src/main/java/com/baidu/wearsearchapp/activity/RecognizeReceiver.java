package com.baidu.wearsearchapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the watch service's broadcasts about recording, recognising and searching for the
 * recognise screen and hands each to its handler, which acts on it.
 */
class RecognizeReceiver extends BroadcastReceiver {
    private final RecognizeActivity activity;

    RecognizeReceiver(RecognizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.mHandler.obtainMessage(RecognizeHandler.MSG_ACTION, intent).sendToTarget();
    }
}
