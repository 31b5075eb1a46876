package com.baidu.wearsearchapp.fragment;

import android.view.View;

/**
 * A tap on the train ticket card opens the train's page on the phone.
 */
class TicketClickListener implements View.OnClickListener {
    private final TrainTicketFragment fragment;

    TicketClickListener(TrainTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showToastAndSend(fragment.template.url);
    }
}
