package com.baidu.wearsearchapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Shows or hides the bus card's stop list; the arrow turns to point the way the list will go.
 */
class StopListToggleListener implements View.OnClickListener {
    private final BusLineFragment fragment;
    private final ListView stopList;
    private final LinearLayout arrowLayout;

    StopListToggleListener(BusLineFragment fragment, ListView stopList, LinearLayout arrowLayout) {
        this.fragment = fragment;
        this.stopList = stopList;
        this.arrowLayout = arrowLayout;
    }

    @Override
    public void onClick(View v) {
        boolean show = stopList.getVisibility() != View.VISIBLE;
        stopList.setVisibility(show ? View.VISIBLE : View.GONE);
        arrowLayout.setRotation(show ? 180 : 0);
    }
}
