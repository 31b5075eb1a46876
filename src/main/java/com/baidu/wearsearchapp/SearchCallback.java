package com.baidu.wearsearchapp;

/**
 * Told by AppState whenever the watch's recognise state changes.
 */
public interface SearchCallback {

    void onRecognizeStateChanged(int state);
}
