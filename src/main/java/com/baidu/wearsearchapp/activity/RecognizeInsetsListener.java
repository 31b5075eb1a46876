package com.baidu.wearsearchapp.activity;

import android.view.View;
import android.view.WindowInsets;

import com.baidu.wearsearchapp.adapter.RecognizeGridAdapter;

/**
 * Fills the recognise screen's pager once the window tells whether the screen is round: round
 * screens get the small page layouts, square ones the large.
 */
class RecognizeInsetsListener implements View.OnApplyWindowInsetsListener {
    private final RecognizeActivity activity;

    RecognizeInsetsListener(RecognizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        if (activity.mGridAdapter == null) {
            activity.mGridAdapter = new RecognizeGridAdapter(activity.getFragmentManager(),
                    !insets.isRound(), activity.getLauncherApps());
            activity.mGridPager.setAdapter(activity.mGridAdapter);
        }
        return v.onApplyWindowInsets(insets);
    }
}
