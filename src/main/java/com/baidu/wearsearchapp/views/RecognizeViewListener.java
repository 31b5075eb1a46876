package com.baidu.wearsearchapp.views;

/**
 * Told by the ToolBarLayout when its pull-down toolbar has closed (the recognising may go on) or
 * opened (the recognising is cancelled).
 */
public interface RecognizeViewListener {

    void onRecognizeEnd();

    void onRecognizeCancel();
}
