/*
 * Shows a horizontally scrolling row of tab labels with an indicator under the selected one. It
 * also acts as a pager page-change listener, so selecting a page selects the matching tab.
 * setPosIndex restyles every label, scrolls the row just enough to show the chosen tab and moves
 * the indicator to the tab's stored posX and length. Each label is expected to carry those values
 * as a map in its view tag; without that map only the colours and the index change.
 */
package com.baidu.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

@SuppressLint("NewApi")
public class TabScrollView extends RelativeLayout implements
		OnPageChangeListener {
	private HorizontalScrollView scrollView;
	private LinearLayout tabContainer;
	private ListViewPagerAdapter pagerAdapter;
	private ImageView indicator;
	/**
	 * Indicator bounds shared by layoutIndicator and onLayout, so a relayout keeps the indicator
	 * on the selected tab.
	 */
	private Rect indicatorRect;
	private SelectedListener selectedListener;
	private int selectedColor;
	private int normalColor;
	private int selectedIndex;
	private int textSize;
	/**
	 * Read by ListViewPagerAdapter.getCount, so the number of pages equals the number of titles.
	 */
	String[] titles;
	private static int duration = 200;


	/**
	 * Positions the indicator at once with layout() and also records its left margin and width in
	 * its layout params.
	 */
	private void layoutIndicator() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator
				.getLayoutParams();
		params.leftMargin = indicatorRect.left;
		params.rightMargin = indicatorRect.right;
		params.width = indicatorRect.right - indicatorRect.left;
		indicator.layout(indicatorRect.left, indicatorRect.top,
				indicatorRect.right, indicatorRect.bottom);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setPosIndex(position);
	}
	
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		indicator.layout(indicatorRect.left, indicatorRect.top,
				indicatorRect.right, indicatorRect.bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		if ((widthSpecMode != MeasureSpec.EXACTLY)
				|| (heightSpecMode != MeasureSpec.EXACTLY)) {
			throw new IllegalArgumentException(
					"TabScrollRefreshView must give exact size!");
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setPosIndex(int index) {
		// Out-of-range indexes or missing views return early and leave selectedIndex unchanged.
		if (indicator == null || scrollView == null || tabContainer == null
				|| index < 0 || tabContainer.getChildCount() <= index) {
			return;
		}
		selectedIndex = index;
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			TextView textView = (TextView) tabContainer.getChildAt(i);
			if (textView != null) {
				if (i == index) {
					textView.setTextColor(selectedColor);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				} else {
					textView.setTextColor(normalColor);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}
			}
		}
		HashMap<String, Integer> params = (HashMap<String, Integer>) tabContainer
				.getChildAt(index).getTag();
		if (params != null) {
			int posx = params.get("posX");
			int length = params.get("length");
			boolean toScroll = false;
			// Scrolls only when the tab is clipped. For example, with scrollX 100 and width 300, a
			// tab at posX 350 with length 80 ends at 430, past 400, so dstX = 130 aligns its right
			// edge; a tab at posX 50 gives dstX 50 to align its left edge.
			int dstX = scrollView.getScrollX();
			if (scrollView.getScrollX() > posx) {
				toScroll = true;
				dstX = posx;
			} else if (scrollView.getScrollX() + scrollView.getWidth() < posx
					+ length) {
				toScroll = true;
				dstX = posx + length - scrollView.getWidth();
			}
			if (toScroll) {
				scrollView.smoothScrollTo(dstX, 0);
			}
			indicatorRect.left = posx;
			indicatorRect.right = posx + length;
			layoutIndicator();
			// The listener is called only when the tab carries position data in its tag.
			if (selectedListener != null) {
				selectedListener.onItemSelected(index);
			}
		}
	}

	public void setSelectedListener(SelectedListener selectedListener) {
		this.selectedListener = selectedListener;
	}
	
	/**
	 * pagerAdapter must exist before this is called.
	 */
	public void setViewPagerDataSource(DataSource dataSource) {
		pagerAdapter.setDataSource(dataSource);
	}

	protected TabScrollView(Context context) {
		super(context);
	}
}
