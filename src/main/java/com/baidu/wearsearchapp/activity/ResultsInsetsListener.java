/*
 * Builds the search results pager the first time insets are applied, from the results and query
 * handed in at construction, and leaves later passes untouched.
 */
package com.baidu.wearsearchapp.activity;

import android.view.View;
import android.view.WindowInsets;

import com.baidu.wearsearchapp.adapter.SearchResultAdapter;
import com.baidu.wearsearchapp.model.SearchResultTemplate;

import java.util.List;

/**
 * Fills the results pager once the window is laid out, and shows the first card's background.
 */
class ResultsInsetsListener implements View.OnApplyWindowInsetsListener {
    private final ResultsActivity activity;
    private final List<SearchResultTemplate> results;
    private final String query;

    ResultsInsetsListener(ResultsActivity activity, List<SearchResultTemplate> results,
            String query) {
        this.activity = activity;
        this.results = results;
        this.query = query;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Insets can be applied more than once, so the null check keeps the adapter and pager set
        // up only once.
        if (activity.resultAdapter == null) {
            activity.resultAdapter = new SearchResultAdapter(activity.getFragmentManager(),
                    results, query);
            // The listener goes on before the adapter.
            activity.resultPager.setOnPageChangeListener(activity);
            activity.resultPager.setAdapter(activity.resultAdapter);
            // A zero-offset scroll on page 0 draws the first card's background without any user
            // scroll.
            activity.onPageScrolled(0, 0, 0f, 0f, 0, 0);
        }
        // The insets are passed on to the view's own handling.
        return v.onApplyWindowInsets(insets);
    }
}
