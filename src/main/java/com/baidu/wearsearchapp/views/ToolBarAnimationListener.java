package com.baidu.wearsearchapp.views;

import android.view.animation.Animation;

/**
 * Settles a ToolBarLayout when its toolbar animation ends: at y = 0 the toolbar is expanded
 * (state 1) and the recognising is cancelled, otherwise it is collapsed (state 2) and the
 * recognising may go on. Touches are locked while the toolbar moves.
 */
class ToolBarAnimationListener implements Animation.AnimationListener {
    private final ToolBarLayout layout;
    private final float end;

    ToolBarAnimationListener(ToolBarLayout layout, float end) {
        this.layout = layout;
        this.end = end;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.locked = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.toolBar.setY(end);
        layout.locked = false;
        int newState = end == 0 ? 1 : 2;
        boolean changed = layout.state != newState;
        layout.state = newState;
        if (changed && layout.moveListener != null) {
            if (newState == 1) {
                layout.moveListener.onRecognizeCancel();
            } else {
                layout.moveListener.onRecognizeEnd();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
