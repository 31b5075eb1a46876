package com.baidu.wearsearchapp.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hides the end-point screen's hint when its timeout message comes.
 */
class SuggestTimeoutHandler extends Handler {

    private final SuggestEndActivity activity;

    SuggestTimeoutHandler(SuggestEndActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.setHintVisible(false);
    }
}
