/*
 * Extends ListView with a pull-down refresh header and a status footer. Touch dispatch first
 * records whether the current drag is more horizontal than vertical. onTouchEvent ignores such
 * drags; otherwise, while the list is at its top, it turns the vertical distance from the touch
 * start into a header state and a top padding. onScroll tracks the top and the last visible
 * position and asks the RefreshListener whether to report reaching the end. Interception passes
 * horizontal drags that start on a HorizontalScrollView row to that row, and ViewPagerEx uses
 * findTouchedChild for the same test.
 */
package com.baidu.views;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with a pull-down header. Dragging from the top moves from DONE to PULL_TO_REFRESH
 * and then to RELEASE_TO_REFRESH. Releasing in RELEASE_TO_REFRESH enters LOADING and calls
 * onRefresh.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	// Pulled down less than the header height
	private final static int PULL_TO_REFRESH = 1;
	// Header hidden
	private final static int DONE = 3;
	// Loading
	private final static int LOADING = 2;
	// Pulled down at least the header height
	private final static int RELEASE_TO_REFRESH = 0;

	private static Handler handler = new Handler();

	/**
	 * The header is moved by its top padding: -headerHeight-20 hides it in DONE, 0 shows it fully
	 * in LOADING, and the pulled states follow the finger.
	 */
	private LinearLayout headerLayout;

	// Current scroll view position last item number
	private int lastVisiblePosition;

	/**
	 * Pull distance in pixels at which PULL_TO_REFRESH becomes RELEASE_TO_REFRESH; it also sets
	 * the padding that hides the header.
	 */
	private int headerHeight;

	private ImageView arrowImage;

	private ProgressBar progressBar;

	private TextView tipText;

	private TextView lastUpdatedText;

	/**
	 * Holds one of the four constants above; touch handling also treats the value 4 like LOADING
	 * and ignores pulls while it is set.
	 */
	private int state = DONE;
	/**
	 * Set when the pull crosses into RELEASE_TO_REFRESH; if the pull falls back to
	 * PULL_TO_REFRESH, updateHeaderView plays the reverse arrow animation once and clears it.
	 */
	private boolean flipPending;

	/**
	 * Guards touchStartY so the start point is taken once per gesture, from the down event or else
	 * from the first move.
	 */
	private boolean startRecorded;
	private int touchStartY;

	/**
	 * True while the first visible item is position 0; the pull handling in onTouchEvent runs only
	 * then.
	 */
	private boolean atTop;

	/**
	 * Item count from the latest scroll callback, used to detect when the last item is visible.
	 */
	private int totalCount;

	/**
	 * Turned on by setOnRefreshListener; until then onScroll does nothing.
	 */
	private boolean pullEnabled;

	private RefreshListener refreshListener;

	// Arrow animation played when the pull reaches the header height
	private RotateAnimation flipAnimation;

	// Arrow animation played when the pull falls back below the header height
	private RotateAnimation reverseFlipAnimation;
	private View footerView;
	/**
	 * Down point and direction flag for the current gesture, kept by dispatchTouchEvent before
	 * interception or onTouchEvent see the event.
	 */
	float downX;
	float downY;
	boolean horizontalDrag;
	/**
	 * A separate down point and child flag used only by onInterceptTouchEvent.
	 */
	private boolean touchOnChild;
	private float interceptDownX;
	private float interceptDownY;

	/**
	 * Runs before interception and onTouchEvent, so horizontalDrag is current when they handle
	 * each move. A move counts as horizontal when its x distance from the down point is larger
	 * than its y distance; for example, down at (10,10) and move to (40,25) gives 30 > 15, so the
	 * move is horizontal.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalDrag = false;
			downX = x;
			downY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing here lets the next gesture record a fresh start even when onTouchEvent
			// skipped its up handling because the drag was horizontal or the list was not at the
			// top.
			flipPending = false;
			startRecorded = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaX = Math.abs(x - downX);
			float deltaY = Math.abs(y - downY);
			if ((deltaX > 0 && deltaX > deltaY)) {
				horizontalDrag = true;
			} else {
				horizontalDrag = false;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public int getState() {
		return state;
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			interceptDownX = x;
			interceptDownY = y;
			// Decided once, at the down event: the flag is set when findTouchedChild finds a
			// HorizontalScrollView row under the finger.
			touchOnChild = findTouchedChild(ev) != null ? true : false;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchOnChild = false;
			// Undoes any request made on a horizontal move, so the next gesture starts with
			// interception allowed.
			this.requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaX = Math.abs(x - interceptDownX);
			float deltaY = Math.abs(y - interceptDownY);
			// A horizontal move is never intercepted by the list. If it began on a
			// HorizontalScrollView row, the list also asks ancestors not to intercept, so the row
			// can scroll; otherwise it lets the parent take the drag.
			if ((deltaX > 0 && deltaX > deltaY)) {
				if (touchOnChild) {
					this.requestDisallowInterceptTouchEvent(true);
				} else {
					ViewParent parent = this.getParent();
					parent.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * When down is true the listener is told directly. When it is false, the listener is told only
	 * if it reports no header shown, refresh not enabled and load-more ready.
	 */
	private void notifyRefresh(boolean down) {
		if (refreshListener != null) {
			if (down) {
				refreshListener.onRefreshStateChanged(this, down);
				return;
			} else {
				boolean atTop = refreshListener.isHeaderShown(RefreshListView.this);
				boolean pullRefreshEnabled = refreshListener.isRefreshEnabled(RefreshListView.this);
				boolean atBottom = refreshListener.isLoadMoreReady(RefreshListView.this);
				if (!atTop && !pullRefreshEnabled && atBottom) {
					refreshListener.onRefreshStateChanged(this, down);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Nothing is tracked until a listener has been set.
		if (pullEnabled) {
			atTop = firstVisibleItem == 0 ? true : false;
			lastVisiblePosition = view.getLastVisiblePosition();
			totalCount = totalItemCount;
			// footer state 3: loading failed
			if (lastVisiblePosition == totalCount - 1
					&& ((Integer) footerView.getTag()).intValue() != 3) {
				notifyRefresh(false);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Horizontal drags go straight to ListView, so pull tracking never sees them.
		if (horizontalDrag) {
			return super.onTouchEvent(event);
		}
		// Only at the top of the list can a vertical drag pull the header.
		if (atTop) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!startRecorded) {
					startRecorded = true;

					touchStartY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Release decides the outcome: below the threshold the header hides, and at or
				// past it the list enters LOADING and onRefresh is called. In LOADING or 4,
				// release changes nothing until onRefreshComplete.
				if (state != LOADING && state != 4) {
					if (state == PULL_TO_REFRESH) {
						state = DONE;
						updateHeaderView();

					}
					if (state == RELEASE_TO_REFRESH) {

						state = LOADING;
						updateHeaderView();

						notifyRefreshing();
					}
				}
				flipPending = false;
				startRecorded = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();

				// If the down event was not handled here, because the list was not at the top then
				// or a child took it, the first move at the top becomes the start point.
				if (!startRecorded) {
					startRecorded = true;
					touchStartY = tempY;
				}

				// The checks run in order, so one move can change state more than once. DONE is
				// checked last, so it only reaches PULL_TO_REFRESH on this move. Example with
				// headerHeight 100: a drag of 60 gives PULL_TO_REFRESH and padding -40; a drag
				// of 130 gives RELEASE_TO_REFRESH and padding 30; a drag of 0 or less gives DONE.
				if (state != LOADING && startRecorded && state != 4) {

					if (state == RELEASE_TO_REFRESH) {
						if ((tempY - touchStartY) / 1 < headerHeight && (tempY - touchStartY) > 0) {
							state = PULL_TO_REFRESH;
							updateHeaderView();
						} else if (tempY - touchStartY <= 0) {
							state = DONE;
							updateHeaderView();
						}
					}

					if (state == PULL_TO_REFRESH) {

						if ((tempY - touchStartY) / 1 >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							flipPending = true;
							updateHeaderView();
						} else if (tempY - touchStartY <= 0) {
							state = DONE;
							updateHeaderView();
						}
					}

					if (state == DONE) {
						if (tempY - touchStartY > 0) {
							Log.v("onTouchEvent", "tempY - startY");
							state = PULL_TO_REFRESH;
							updateHeaderView();
						}
					}

					// In both pulled states the header's top edge sits at the drag minus
					// headerHeight, so it is fully shown once the drag equals headerHeight.
					if (state == PULL_TO_REFRESH) {
						headerLayout
								.setPadding(0, -1 * headerHeight + (int) ((tempY - touchStartY) / 1.00), 0, 0);
					}

					if (state == RELEASE_TO_REFRESH) {

						headerLayout.setPadding(0, (int) (((tempY - touchStartY) / 1.00)) - headerHeight, 0, 0);
					}
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Applies the current state to the header's children, so callers set state first. Only DONE
	 * and LOADING set padding here; onTouchEvent sets the padding for the pulled states after this
	 * call.
	 */
	private void updateHeaderView() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipAnimation);
			tipText.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// is the return flipped
			if (flipPending) {
				flipPending = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(reverseFlipAnimation);
				tipText.setText("下拉刷新");
			} else {
				tipText.setText("下拉刷新");
			}
			break;
		case LOADING:
			headerLayout.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("正在刷新...");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		case DONE:
			// Pushes the header 20 pixels further up than its own height.
			headerLayout.setPadding(0, -1 * headerHeight - 20, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.arrow_down);
			tipText.setText("下拉刷新");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void notifyRefreshing() {
		if (refreshListener != null) {
			refreshListener.onRefresh(RefreshListView.this);
		}
	}

	/**
	 * Registers itself as the scroll listener; atTop and the end-of-list check depend on that
	 * registration and stop updating if another scroll listener replaces it.
	 */
	protected RefreshListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	/**
	 * Checks only adapter positions 1, 2 and 3, turning each into a child index by subtracting the
	 * first visible position. For example, with first visible 2, position 1 maps to index -1 and
	 * gives null, while positions 2 and 3 map to children 0 and 1. Returns the first
	 * HorizontalScrollView under the touch, or null.
	 */
	public View findTouchedChild(MotionEvent ev) {
		View view = getChildAt(1 - getFirstVisiblePosition());
		if (view != null && isTouchInView(view, ev)) {
			return view;
		}
		view = getChildAt(2 - getFirstVisiblePosition());
		if (view != null && isTouchInView(view, ev)) {
			return view;
		}
		view = getChildAt(3 - getFirstVisiblePosition());
		if (view != null && isTouchInView(view, ev)) {
			return view;
		}
		return null;
	}

	public void showFooterLoading() {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			ProgressBar bar = (ProgressBar) footerView.findViewById(R.id.footer_progress);
			bar.setVisibility(View.VISIBLE);
			TextView footerText = (TextView) footerView.findViewById(R.id.footer_text);
			footerText.setVisibility(View.VISIBLE);
			TextView footerTextOnly = (TextView) footerView.findViewById(R.id.footer_text_only);
			footerTextOnly.setVisibility(View.GONE);
		}
	}

	/**
	 * Compares the raw screen y with the view's screen top and bottom, strictly inside them; x is
	 * not checked, and any view that is not a HorizontalScrollView counts as not touched.
	 */
	public boolean isTouchInView(View view, MotionEvent ev) {
		if (view instanceof HorizontalScrollView) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);

			int y = (int) ev.getRawY();
			int height = view.getHeight();
			if (y > location[1] && y < location[1] + height) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the loading header from code; with false only the header changes and onRefresh is not
	 * called.
	 */
	public void setRefresh(boolean doRefresh) {
		state = LOADING;
		updateHeaderView();
		if (doRefresh) {
			notifyRefreshing();
		}
	}

	/**
	 * Ends a refresh: leaves LOADING and hides the header, so the next pull can start another.
	 */
	public void onRefreshComplete() {
		state = DONE;
		updateHeaderView();
	}

	public void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Lets pulling work before the first onScroll sets atTop, and lets onScroll track the list.
		atTop = true;
		pullEnabled = true;
	}

	/**
	 * Stores the state as the footer tag, which onScroll reads (3 stops the end-of-list notice).
	 * It then shows text only for 0, 2 and 3, or the progress row for 1 and 4; any other value
	 * only changes the tag.
	 */
	public void setFooterView(int state) {
		if (footerView != null) {
			footerView.setTag(state);
			if (state == 2) {
				setLoadingText("   全部加载完了      ");
			} else if (state == 3) {
				setLoadingText("加载失败，点击重试");
			} else if (state == 0) {
				setLoadingText("           ");
			} else if (state == 1 || state == 4) {
				showFooterLoading();
			}
		}
	}

	/**
	 * Switches the footer to its text-only row; showFooterLoading does the reverse.
	 */
	public void setLoadingText(String text) {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			ProgressBar bar = (ProgressBar) footerView.findViewById(R.id.footer_progress);
			bar.setVisibility(View.GONE);
			TextView footerText = (TextView) footerView.findViewById(R.id.footer_text);
			footerText.setVisibility(View.GONE);
			TextView footerTextOnly = (TextView) footerView.findViewById(R.id.footer_text_only);
			footerTextOnly.setVisibility(View.VISIBLE);
			footerTextOnly.setText(text);
		}
	}

	public void setLastUpdated(String time) {
		if (lastUpdatedText != null) {
			lastUpdatedText.setText("最近更新:" + time);
		}
	}
}
