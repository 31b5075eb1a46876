package com.baidu.wearsearchapp.views;

import android.graphics.Canvas;

/**
 * Render loop of a WaveSurfaceView: draws the waves on its surface about every 10 ms while
 * drawing is on.
 */
class DrawLoop implements Runnable {
    private final WaveSurfaceView view;

    DrawLoop(WaveSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        while (view.drawing) {
            Canvas canvas = null;
            try {
                canvas = view.holder.lockCanvas();
                view.canvas = canvas;
                view.drawWaves(canvas);
            } finally {
                if (canvas != null) {
                    view.holder.unlockCanvasAndPost(canvas);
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
