package com.baidu.navi.location;

/**
 * Declares a start and stop callback pair for implementers.
 */
interface ChangeListener {
    void onStart();
    void onStop();
}
