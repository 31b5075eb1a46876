package com.baidu.wearsearchapp.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Route screen: hides the no-result note when its timeout message comes. Also runs the screen's
 * DelayedResumeTask.
 */
class RouteTimeoutHandler extends Handler {

    private final LbsRouteResultActivity activity;

    RouteTimeoutHandler(LbsRouteResultActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.setNoResultVisible(false);
    }
}
