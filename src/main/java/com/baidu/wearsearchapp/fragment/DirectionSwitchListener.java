/*
 * Click listener that flips BusLineFragment's shared direction field between 0 and 1 and then
 * redraws the card for the new value.
 */
package com.baidu.wearsearchapp.fragment;

import android.view.View;

/**
 * Switches the bus card between the line's two directions.
 */
class DirectionSwitchListener implements View.OnClickListener {
    private final BusLineFragment fragment;

    DirectionSwitchListener(BusLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The field is set before showDirection runs, because StopListAdapter reads
        // fragment.direction while colouring the rows.
        fragment.direction = fragment.direction == 0 ? 1 : 0;
        fragment.showDirection(fragment.direction);
    }
}
