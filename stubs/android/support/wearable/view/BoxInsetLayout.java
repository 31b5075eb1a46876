/*
 * Stand-in for the wearable UI support library (not served): a small working replacement.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * A FrameLayout that, on a round screen, keeps its children inside the square inscribed in the
 * circle by adding the needed inset to its own padding. On a square screen it is a plain
 * FrameLayout.
 */
public class BoxInsetLayout extends FrameLayout {
    /** Share of the diameter left on each side of the inscribed square: (1 - 1/sqrt(2)) / 2. */
    private static final float BOX_INSET = (float) ((1 - 1 / Math.sqrt(2)) / 2);

    private boolean round;
    private final int baseLeft;
    private final int baseTop;
    private final int baseRight;
    private final int baseBottom;

    public BoxInsetLayout(Context context) {
        this(context, null);
    }

    public BoxInsetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxInsetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseLeft = getPaddingLeft();
        baseTop = getPaddingTop();
        baseRight = getPaddingRight();
        baseBottom = getPaddingBottom();
    }

    /** Whether the window reported a round screen. */
    public boolean isRound() {
        return round;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (round != insets.isRound()) {
            round = insets.isRound();
            requestLayout();
        }
        return super.onApplyWindowInsets(insets);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int inset = 0;
        if (round) {
            int size = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec));
            inset = (int) (size * BOX_INSET);
        }
        if (getPaddingLeft() != baseLeft + inset || getPaddingTop() != baseTop + inset
                || getPaddingRight() != baseRight + inset
                || getPaddingBottom() != baseBottom + inset) {
            setPadding(baseLeft + inset, baseTop + inset, baseRight + inset, baseBottom + inset);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
