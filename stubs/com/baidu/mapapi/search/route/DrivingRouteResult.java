// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a driving route search: the route lines, or the suggestions
 * for ambiguous ends.
 */
public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> routeLines;
    private final SuggestAddrInfo suggestAddrInfo;

    DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> routeLines,
            SuggestAddrInfo suggestAddrInfo) {
        this.error = error;
        this.routeLines = routeLines != null ? routeLines : new ArrayList<DrivingRouteLine>();
        this.suggestAddrInfo = suggestAddrInfo;
    }

    /** Route lines; empty unless a route was found. */
    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Suggestions when the error is AMBIGUOUS_ROURE_ADDR, else null. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }
}
