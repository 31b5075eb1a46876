package com.baidu.wearsearchapp.views;

import android.view.View;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the toolbar of a ToolBarLayout vertically: from y = -start (start is how much of it is
 * hidden) to y = end. The view itself is moved, so it stays where the animation leaves it.
 */
class ToolBarAnimation extends TranslateAnimation {
    private final ToolBarLayout layout;
    private final float start;
    private final float end;
    private final View view;

    ToolBarAnimation(ToolBarLayout layout, float fromXDelta, float toXDelta, float fromYDelta,
            float toYDelta, float start, float end, View view) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        this.layout = layout;
        this.start = start;
        this.end = end;
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        view.setY(-start + (end + start) * interpolatedTime);
    }
}
