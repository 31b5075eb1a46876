package com.baidu.wearsearchapp.fragment;

import android.view.View;

import com.baidu.wearsearchapp.model.SearchResultTemplate;

/**
 * A tap on a seat price opens that seat's booking page on the phone, or the train's page when
 * the seat has none.
 */
class SeatClickListener implements View.OnClickListener {
    private final TrainTicketFragment fragment;
    private final int index;

    SeatClickListener(TrainTicketFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        SearchResultTemplate.SeatInfo seat = fragment.template.seatInfo.get(index);
        fragment.showToastAndSend(seat.url != null && seat.url.length() > 0 ? seat.url
                : fragment.template.url);
    }
}
