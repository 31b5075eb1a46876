package com.baidu.wearsearchapp.activity;

import android.view.View;

/**
 * The ring button asks the phone to ring again once the last ringing is over.
 */
class FindMyPhoneClickListener implements View.OnClickListener {
    private final FindMyPhoneActivity activity;

    FindMyPhoneClickListener(FindMyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.ringing) {
            activity.handler.ring();
        }
    }
}
