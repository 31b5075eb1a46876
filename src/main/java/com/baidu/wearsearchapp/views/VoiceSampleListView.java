/*
 * Makes a ListView take over a touch gesture from its rows once the finger has moved vertically
 * farther than the system touch slop. The Y position recorded on touch-down is shared by the
 * intercept and touch handlers, which both measure distance from it.
 */
package com.baidu.wearsearchapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Displays voice samples, intercepting vertical drags beyond the touch slop.
 */
public class VoiceSampleListView extends ListView {

    /**
     * Set only on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent reuses it as its reference
     * point.
     */
    private float lastTouchY;
    private int touchSlop;

    public VoiceSampleListView(Context context) {
        super(context);
        initTouchSlop();
    }

    public VoiceSampleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public VoiceSampleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    /**
     * Each constructor calls this so the threshold is ready before any touch event arrives.
     */
    private void initTouchSlop() {
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = conf.getScaledTouchSlop();
    }

    @SuppressWarnings({"ClickableViewAccessibility", "SimplifiableIfStatement"})
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 8 px, a down at y=100 and a move to y=109, the
                // distance of 9 exceeds 8, so the list intercepts.
                if (Math.abs(ev.getY() - lastTouchY) > touchSlop) {
                    return true; // Take over the gesture from the children
                }
                break;

        }

        return super.onInterceptTouchEvent(ev);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Once the movement exceeds the touch slop, the event is always reported as handled.
        if (Math.abs(event.getY() - lastTouchY) > touchSlop) {
            // The superclass still processes the event so the list keeps scrolling; only its
            // return value is replaced.
            super.onTouchEvent(event);
            return true;
        }

        return super.onTouchEvent(event);
    }
}
