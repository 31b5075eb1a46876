package com.baidu.wearsearchapp.activity;

import android.content.Intent;

import com.baidu.wearsearchapp.adapter.RouteResultAdapter;

/**
 * Runs shortly after the route screen resumes: the suggest screens behind it are closed
 * (intent.action.suggest_end_activity_finish) and the phone is told which route page is shown.
 */
class DelayedResumeTask implements Runnable {

    private final LbsRouteResultActivity activity;

    DelayedResumeTask(LbsRouteResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.sendBroadcast(new Intent("intent.action.suggest_end_activity_finish"));
        RouteResultAdapter.reportPageShow(activity, activity.getCurrentRouteType());
    }
}
