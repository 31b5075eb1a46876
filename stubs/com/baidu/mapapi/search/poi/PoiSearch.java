// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Searches the place table. A search is worked out at once and its result posted to the main
 * looper, where the listener set at that time receives it; after {@link #destroy} nothing more
 * is delivered.
 */
public class PoiSearch {

    private volatile OnGetPoiSearchResultListener listener;
    private volatile boolean destroyed = false;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Places whose name or type matches the keyword within the radius, sorted as asked and cut to
     * the page. A blank keyword gives AMBIGUOUS_KEYWORD; no place, or a page past the last one,
     * gives RESULT_NOT_FOUND.
     *
     * @return false when this search was destroyed
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final PoiResult result = nearby(option);
        PlaceTable.postToMain(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Details of the place with the option's uid; RESULT_NOT_FOUND when there is none.
     *
     * @return false when this search was destroyed
     */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        PoiInfo poi = PlaceTable.findByUid(option.uid);
        final PoiDetailResult result = poi != null
                ? new PoiDetailResult(ERRORNO.NO_ERROR, poi, PlaceTable.findDetails(option.uid))
                : new PoiDetailResult(ERRORNO.RESULT_NOT_FOUND, null, null);
        PlaceTable.postToMain(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    /** Drops the listener; results still on their way are not delivered. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static PoiResult nearby(PoiNearbySearchOption option) {
        if (option.keyword == null || option.keyword.trim().isEmpty()) {
            return new PoiResult(ERRORNO.AMBIGUOUS_KEYWORD, null);
        }
        final LatLng center = option.location;
        List<PoiInfo> found = PlaceTable.findNearby(center, option.radius, option.keyword);
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(PlaceTable.distance(center, a.location),
                            PlaceTable.distance(center, b.location));
                }
            });
        }
        int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
        int from = Math.max(option.pageNum, 0) * capacity;
        if (from >= found.size()) {
            return new PoiResult(ERRORNO.RESULT_NOT_FOUND, null);
        }
        int to = Math.min(from + capacity, found.size());
        return new PoiResult(ERRORNO.NO_ERROR, found.subList(from, to));
    }
}
