package com.baidu.wearsearchapp.views;

import android.graphics.Canvas;

/**
 * Render loop of a RippleView: draws a frame on its surface about every 10 ms while the view is
 * running.
 */
class RippleRunnable implements Runnable {
    private final RippleView view;

    RippleRunnable(RippleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        while (view.running) {
            Canvas canvas = null;
            try {
                canvas = view.surfaceHolder.lockCanvas();
                view.drawFrame(canvas);
            } finally {
                if (canvas != null) {
                    view.surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
