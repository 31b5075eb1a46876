package com.baidu.wearsearchapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.wearsearchapp.R;

/**
 * The phone's answers to the find-my-phone screen: reached (then it is asked to ring), ringing
 * (the count-down starts) and found (the user has the phone in hand).
 */
class FindMyPhoneReceiver extends BroadcastReceiver {
    private final FindMyPhoneActivity activity;

    FindMyPhoneReceiver(FindMyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FindMyPhoneHandler handler = activity.handler;
        String action = intent.getAction();
        if (!activity.ringing) {
            return;
        }
        if ("intent.action.find_my_phone_ok".equals(action)) {
            handler.ring();
        } else if ("intent.action.find_my_phone_ring_ok".equals(action)) {
            handler.startCountDown();
        } else if ("intent.action.find_my_phone_over".equals(action)) {
            handler.finish(R.string.find_phone_found);
        }
    }
}
