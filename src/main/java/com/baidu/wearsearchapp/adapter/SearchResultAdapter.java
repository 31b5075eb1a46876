package com.baidu.wearsearchapp.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.wearable.view.FragmentGridPagerAdapter;

import com.baidu.wearsearchapp.fragment.BusLineFragment;
import com.baidu.wearsearchapp.fragment.DictionaryFragment;
import com.baidu.wearsearchapp.fragment.EncyclopediaFragment;
import com.baidu.wearsearchapp.fragment.LastPageFragment;
import com.baidu.wearsearchapp.fragment.RecentlyWeatherFragment;
import com.baidu.wearsearchapp.fragment.TargetWeatherFragment;
import com.baidu.wearsearchapp.fragment.TrainTicketFragment;
import com.baidu.wearsearchapp.fragment.TranslationFragment;
import com.baidu.wearsearchapp.model.SearchResultTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pages of the search results: one row per result the watch has a card for, in the search's
 * order, then a last row that opens the search on the phone. A weather result's row has the
 * asked day's card and, beside it, the next days' card.
 */
public class SearchResultAdapter extends FragmentGridPagerAdapter {
    /** The template names that have a card. */
    private static final List<String> CARD_TYPES = Arrays.asList("baike", "weather", "flight2",
            "dict3", "sp_fanyi", "map_bus", "map_subway");

    private final List<SearchResultTemplate> results = new ArrayList<SearchResultTemplate>();
    private final String query;

    public SearchResultAdapter(FragmentManager fm, List<SearchResultTemplate> results,
            String query) {
        super(fm);
        this.query = query;
        for (SearchResultTemplate result : results) {
            if (CARD_TYPES.contains(result.template_name)) {
                this.results.add(result);
            }
        }
    }

    /** The results shown, one per row before the last row. */
    public List<SearchResultTemplate> getResults() {
        return results;
    }

    @Override
    public int getRowCount() {
        return results.size() + 1;
    }

    @Override
    public int getColumnCount(int row) {
        if (row < results.size() && "weather".equals(results.get(row).template_name)) {
            return 2;
        }
        return 1;
    }

    @Override
    public Fragment getFragment(int row, int column) {
        if (row >= results.size()) {
            return new LastPageFragment(query);
        }
        SearchResultTemplate result = results.get(row);
        String type = result.template_name;
        if ("baike".equals(type)) {
            return new EncyclopediaFragment(result);
        } else if ("weather".equals(type)) {
            return column == 0 ? new TargetWeatherFragment(result)
                    : new RecentlyWeatherFragment(result);
        } else if ("flight2".equals(type)) {
            return new TrainTicketFragment(result);
        } else if ("dict3".equals(type)) {
            return new DictionaryFragment(result);
        } else if ("sp_fanyi".equals(type)) {
            return new TranslationFragment(result);
        }
        // map_bus, map_subway
        return new BusLineFragment(result);
    }
}
