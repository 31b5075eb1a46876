/*
 * Stand-in for the wearable UI support library (not served): a small working replacement.
 */
package android.support.wearable.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Pager over a two-dimensional grid of pages supplied by a {@link GridPagerAdapter}. Only the
 * current page is instantiated and shown, filling the pager. A vertical swipe or fling moves to
 * the previous/next row, a horizontal one to the previous/next column of the current row; while
 * the finger drags, the page follows it and the listener gets the scroll offsets.
 */
public class GridViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** A swipe shorter than this share of the page turns no page unless it is a fling. */
    private static final float PAGE_TURN_FRACTION = 0.3f;

    /** Receives page scrolls, page selections and scroll state changes. */
    public interface OnPageChangeListener {
        /**
         * row/column is the page at the top/left of what is visible; the offsets (0 to 1) tell
         * how far the next row/column has come in.
         */
        void onPageScrolled(int row, int column, float rowOffset, float columnOffset,
                int rowOffsetPixels, int columnOffsetPixels);

        void onPageSelected(int row, int column);

        void onPageScrollStateChanged(int state);
    }

    private GridPagerAdapter adapter;
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private OnPageChangeListener pageChangeListener;

    private int currentRow;
    private int currentColumn;
    /** Key object of the shown page as returned by the adapter, or null. */
    private Object currentObject;

    private int touchSlop;
    private int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    /** 0 while not dragging, otherwise 'h' or 'v' for the axis of the drag. */
    private char dragAxis;
    /** How far the page is dragged along dragAxis, in pixels. */
    private float dragOffset;
    private int scrollState = SCROLL_STATE_IDLE;
    /** Set when a child scrolls along the gesture's axis, so the pager leaves that gesture alone. */
    private boolean leaveToChild;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    /** Shows adapter's page at row 0, column 0 (or nothing for an empty or null adapter). */
    public void setAdapter(GridPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
            destroyCurrent();
        }
        this.adapter = adapter;
        currentRow = 0;
        currentColumn = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            showCurrent();
        }
    }

    public GridPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** The current page, with the column in x and the row in y. */
    public Point getCurrentItem() {
        return new Point(currentColumn, currentRow);
    }

    public void setCurrentItem(int row, int column) {
        setCurrentItem(row, column, true);
    }

    /**
     * Moves to row/column (clamped to the adapter's grid). The page is switched at once; smooth is
     * accepted for compatibility.
     */
    public void setCurrentItem(int row, int column, boolean smoothScroll) {
        if (adapter == null || adapter.getRowCount() == 0) {
            return;
        }
        row = clamp(row, adapter.getRowCount());
        column = clamp(column, adapter.getColumnCount(row));
        if (row == currentRow && column == currentColumn && currentObject != null) {
            return;
        }
        moveTo(row, column);
    }

    private static int clamp(int value, int count) {
        return Math.max(0, Math.min(value, count - 1));
    }

    private void moveTo(int row, int column) {
        destroyCurrent();
        currentRow = row;
        currentColumn = column;
        showCurrent();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(row, column, 0f, 0f, 0, 0);
            pageChangeListener.onPageSelected(row, column);
        }
    }

    private void dataSetChanged() {
        destroyCurrent();
        int rows = adapter.getRowCount();
        if (rows == 0) {
            currentRow = 0;
            currentColumn = 0;
            return;
        }
        currentRow = clamp(currentRow, rows);
        currentColumn = clamp(currentColumn, Math.max(1, adapter.getColumnCount(currentRow)));
        showCurrent();
    }

    private void destroyCurrent() {
        if (adapter != null && currentObject != null) {
            adapter.startUpdate(this);
            adapter.destroyItem(this, currentRow, currentColumn, currentObject);
            adapter.finishUpdate(this);
        }
        currentObject = null;
    }

    private void showCurrent() {
        if (adapter.getRowCount() == 0 || adapter.getColumnCount(currentRow) == 0) {
            return;
        }
        adapter.startUpdate(this);
        currentObject = adapter.instantiateItem(this, currentRow, currentColumn);
        adapter.finishUpdate(this);
        Drawable background = adapter.getBackgroundForPage(currentRow, currentColumn);
        if (background == null) {
            background = adapter.getBackgroundForRow(currentRow);
        }
        if (background != null) {
            setBackground(background);
        }
        setPageOffset(0f, 0f);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    private void setPageOffset(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(x);
            getChildAt(i).setTranslationY(y);
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private boolean canMove(char axis, int direction) {
        if (adapter == null || currentObject == null) {
            return false;
        }
        if (axis == 'v') {
            int row = currentRow + direction;
            return row >= 0 && row < adapter.getRowCount() && adapter.getColumnCount(row) > 0;
        }
        int column = currentColumn + direction;
        return column >= 0 && column < adapter.getColumnCount(currentRow);
    }

    /**
     * Starts a drag if the finger has moved past the touch slop; returns whether one runs. When
     * checkChildren is set, a child under the finger that can itself scroll that way keeps the
     * gesture.
     */
    private boolean startDragIfMoved(MotionEvent ev, boolean checkChildren) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        char axis;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            axis = 'h';
        } else if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
            axis = 'v';
        } else {
            return false;
        }
        int delta = (int) (axis == 'h' ? dx : dy);
        if (checkChildren && canScroll(this, false, axis, delta, (int) downX, (int) downY)) {
            leaveToChild = true;
            return false;
        }
        dragAxis = axis;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
        return true;
    }

    /** Whether v (when checkSelf) or a descendant under x/y can scroll against finger travel delta. */
    private static boolean canScroll(View v, boolean checkSelf, char axis, int delta, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int px = x + v.getScrollX();
            int py = y + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && px >= child.getLeft() && px < child.getRight()
                        && py >= child.getTop() && py < child.getBottom()
                        && canScroll(child, true, axis, delta,
                                px - child.getLeft(), py - child.getTop())) {
                    return true;
                }
            }
        }
        if (!checkSelf) {
            return false;
        }
        return axis == 'h' ? v.canScrollHorizontally(-delta) : v.canScrollVertically(-delta);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragAxis = 0;
                leaveToChild = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (leaveToChild) {
                    return false;
                }
                return dragAxis != 0 || startDragIfMoved(ev, true);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                return false;
            default:
                return dragAxis != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragAxis = 0;
                leaveToChild = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragAxis == 0 && !startDragIfMoved(ev, false)) {
                    return true;
                }
                drag(dragAxis == 'h' ? ev.getX() - downX : ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                endDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                return true;
            default:
                return true;
        }
    }

    /** Moves the page with the finger and reports the offsets; delta is finger travel. */
    private void drag(float delta) {
        int size = dragAxis == 'h' ? getWidth() : getHeight();
        if (size <= 0) {
            return;
        }
        // Moving the finger up/left brings in the next page (direction +1).
        int direction = delta < 0 ? 1 : -1;
        if (!canMove(dragAxis, direction)) {
            delta = 0;
        }
        delta = Math.max(-size, Math.min(size, delta));
        dragOffset = delta;
        if (dragAxis == 'h') {
            setPageOffset(delta, 0f);
        } else {
            setPageOffset(0f, delta);
        }
        if (pageChangeListener != null) {
            float fraction = Math.abs(delta) / size;
            int pixels = (int) Math.abs(delta);
            int index = direction > 0 ? 0 : -1;
            float offset = direction > 0 ? fraction : 1f - fraction;
            int offsetPixels = direction > 0 ? pixels : size - pixels;
            if (delta == 0) {
                index = 0;
                offset = 0f;
                offsetPixels = 0;
            }
            if (dragAxis == 'h') {
                pageChangeListener.onPageScrolled(currentRow, currentColumn + index, 0f, offset,
                        0, offsetPixels);
            } else {
                pageChangeListener.onPageScrolled(currentRow + index, currentColumn, offset, 0f,
                        offsetPixels, 0);
            }
        }
    }

    /** Ends a drag: turns the page when released far or fast enough, else snaps back. */
    private void endDrag(boolean released) {
        char axis = dragAxis;
        float offset = dragOffset;
        float velocity = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = axis == 'h' ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragAxis = 0;
        dragOffset = 0f;
        if (axis == 0) {
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        setPageOffset(0f, 0f);
        int size = axis == 'h' ? getWidth() : getHeight();
        int direction = 0;
        if (released && offset != 0 && size > 0) {
            boolean far = Math.abs(offset) > size * PAGE_TURN_FRACTION;
            boolean fling = Math.abs(velocity) > minFlingVelocity
                    && Math.signum(velocity) == Math.signum(offset);
            if (far || fling) {
                direction = offset < 0 ? 1 : -1;
            }
        }
        if (direction != 0 && canMove(axis, direction)) {
            if (axis == 'h') {
                moveTo(currentRow, currentColumn + direction);
            } else {
                int row = currentRow + direction;
                int column = clamp(adapter.getCurrentColumnForRow(row, currentColumn),
                        adapter.getColumnCount(row));
                moveTo(row, column);
            }
        } else if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(currentRow, currentColumn, 0f, 0f, 0, 0);
        }
        setScrollState(SCROLL_STATE_IDLE);
    }
}
