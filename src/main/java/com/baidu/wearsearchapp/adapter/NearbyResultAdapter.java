/*
 * Feeds a wearable grid pager from a list of places that it holds by reference and never copies.
 * The row count is the list's size, every row has one column, and each page is built for the place
 * at that row.
 */
package com.baidu.wearsearchapp.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.wearable.view.FragmentGridPagerAdapter;

import com.baidu.wearsearchapp.fragment.NearbyFragment;
import com.baidu.wearsearchapp.model.NearByResults;

import java.util.List;

/**
 * One row per nearby place, nearest first, each a single NearbyFragment card.
 */
public class NearbyResultAdapter extends FragmentGridPagerAdapter {

    private final List<NearByResults.NearByResult> results;

    public NearbyResultAdapter(FragmentManager fm, List<NearByResults.NearByResult> results) {
        super(fm);
        this.results = results;
    }

    public List<NearByResults.NearByResult> getResults() {
        return results;
    }

    @Override
    public Fragment getFragment(int row, int column) {
        // A new fragment is built each time the pager asks for a page. The column is ignored
        // because each row has one.
        return new NearbyFragment(results.get(row));
    }

    @Override
    public int getRowCount() {
        return results.size();
    }

    @Override
    public int getColumnCount(int row) {
        return 1;
    }
}
