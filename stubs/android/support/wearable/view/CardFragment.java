/*
 * Stand-in for the wearable UI support library (not served): a small working replacement.
 */
package android.support.wearable.view;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * A fragment that shows its content on a white card at the bottom of the screen. The card
 * scrolls when the content is taller than the screen. Subclasses supply the content through
 * {@link #onCreateContentView}.
 */
public abstract class CardFragment extends Fragment {
    private static final float CARD_MARGIN_DP = 8f;
    private static final float CARD_PADDING_DP = 12f;
    private static final float CARD_CORNER_DP = 6f;

    /** Creates the view placed on the card; container is the card itself. */
    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ScrollView scroller = new ScrollView(inflater.getContext());
        scroller.setFillViewport(true);

        FrameLayout frame = new FrameLayout(inflater.getContext());
        scroller.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout card = new FrameLayout(inflater.getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(CARD_CORNER_DP));
        card.setBackground(background);
        int padding = dp(CARD_PADDING_DP);
        card.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        int margin = dp(CARD_MARGIN_DP);
        cardParams.setMargins(margin, margin, margin, margin);
        frame.addView(card, cardParams);

        View content = onCreateContentView(inflater, card, savedInstanceState);
        // A content view inflated straight into the card already has it as parent.
        if (content != null && content.getParent() == null) {
            card.addView(content);
        }
        return scroller;
    }
}
