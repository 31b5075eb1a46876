/*
 * A ViewPager that does not intercept a touch when its current page is a RefreshListView and the
 * touch lands on one of that list's HorizontalScrollView rows, so the row scrolls instead of the
 * pager changing page. It relies on ListViewPagerAdapter recording the primary page view.
 */
package com.baidu.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ViewPagerEx extends ViewPager {

	public ViewPagerEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		PagerAdapter adapter = getAdapter();
		if (adapter == null) {
			return super.onInterceptTouchEvent(event);
		}
		if (adapter instanceof ListViewPagerAdapter) {
			View view = ((ListViewPagerAdapter) adapter).getCurrentView();
			if (view != null && view instanceof RefreshListView) {
				View child = ((RefreshListView) view).findTouchedChild(event);
				if (child != null) {
					Log.v("ViewPagerEx", "onInterceptTouchEvent");
					// viewpager do not intercept this event.
					return false;
				}
			}
		}
		return super.onInterceptTouchEvent(event);
	}

}
