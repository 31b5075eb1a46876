package com.baidu.wearsearchapp.activity;

import android.view.View;
import android.view.WindowInsets;

import com.baidu.wearsearchapp.adapter.NearbyResultAdapter;
import com.baidu.wearsearchapp.model.NearByResults;

import java.util.List;

/**
 * Fills the nearby pager once it is attached and gets its window insets: the places' adapter,
 * the activity as page listener and the first row's background icons.
 */
class NearbyInsetsListener implements View.OnApplyWindowInsetsListener {

    private final LbsNearbyResultActivity activity;
    private final List<NearByResults.NearByResult> results;

    NearbyInsetsListener(LbsNearbyResultActivity activity,
            List<NearByResults.NearByResult> results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        if (activity.resultAdapter == null) {
            activity.resultAdapter = new NearbyResultAdapter(activity.getFragmentManager(), results);
            activity.pager.setAdapter(activity.resultAdapter);
            activity.pager.setOnPageChangeListener(activity);
            activity.updateImages(0, 0f);
        }
        return v.onApplyWindowInsets(insets);
    }
}
