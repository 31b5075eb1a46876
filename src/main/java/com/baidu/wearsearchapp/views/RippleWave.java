package com.baidu.wearsearchapp.views;

/**
 * One expanding ring of a RippleView; its radius grows with the time since startTime.
 */
class RippleWave {
    final RippleView view;

    long startTime;

    RippleWave(RippleView view) {
        this.view = view;
    }
}
