package com.baidu.wearsearchapp.fragment;

import android.view.View;

/**
 * The sign of the train ticket card shows or hides the seat prices and discounts; the sign turns
 * to point the way they will go.
 */
class ExpandClickListener implements View.OnClickListener {
    private final TrainTicketFragment fragment;
    private final View sign;
    private final View toggleView;

    ExpandClickListener(TrainTicketFragment fragment, View sign, View toggleView) {
        this.fragment = fragment;
        this.sign = sign;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View v) {
        boolean show = toggleView.getVisibility() != View.VISIBLE;
        toggleView.setVisibility(show ? View.VISIBLE : View.GONE);
        sign.setRotation(show ? 180 : 0);
    }
}
