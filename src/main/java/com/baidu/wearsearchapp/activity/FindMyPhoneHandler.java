package com.baidu.wearsearchapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.wearsearchapp.R;

/**
 * Timers of the find-my-phone screen: the wait for the phone's answer (ringTimeout) and the
 * count-down of the ringing, one tick (stopMessageWhat) a second, after which the phone is told
 * to stop. Nothing runs once the screen has stopped the search (ringing false).
 */
class FindMyPhoneHandler extends Handler {
    private final FindMyPhoneActivity activity;
    private int secondsLeft;

    FindMyPhoneHandler(FindMyPhoneActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    /** Asks the phone to ring and waits for its answer. */
    void ring() {
        activity.ringing = true;
        activity.statusText.setText(R.string.find_phone_connecting);
        activity.sendBroadcast(new Intent("intent.action.find_my_phone_ring"));
        removeMessages(activity.ringTimeout);
        sendEmptyMessageDelayed(activity.ringTimeout, activity.ringTimeout);
    }

    /** The phone rings: counts down its ringing time. */
    void startCountDown() {
        removeMessages(activity.ringTimeout);
        removeMessages(activity.stopMessageWhat);
        secondsLeft = activity.ringDuration / 1000;
        activity.statusText.setText(R.string.find_phone_ringing);
        activity.countdownText.setText(String.valueOf(secondsLeft));
        sendEmptyMessageDelayed(activity.stopMessageWhat, 1000);
    }

    /** Ends the search: no timers, no count-down, and the status text given. */
    void finish(int statusRes) {
        activity.ringing = false;
        removeMessages(activity.ringTimeout);
        removeMessages(activity.stopMessageWhat);
        activity.countdownText.setText("");
        activity.statusText.setText(statusRes);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.ringing) {
            return;
        }
        if (msg.what == activity.ringTimeout) {
            finish(R.string.find_phone_no_answer);
        } else if (msg.what == activity.stopMessageWhat) {
            secondsLeft--;
            if (secondsLeft > 0) {
                activity.countdownText.setText(String.valueOf(secondsLeft));
                sendEmptyMessageDelayed(activity.stopMessageWhat, 1000);
            } else {
                activity.sendBroadcast(new Intent("intent.action.find_my_phone_stop"));
                finish(R.string.find_phone_tap_to_ring);
            }
        }
    }
}
