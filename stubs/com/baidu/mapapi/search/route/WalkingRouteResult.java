// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a walking route search: the route lines, or the suggestions
 * for ambiguous ends.
 */
public class WalkingRouteResult extends SearchResult {

    private final List<WalkingRouteLine> routeLines;
    private final SuggestAddrInfo suggestAddrInfo;

    WalkingRouteResult(ERRORNO error, List<WalkingRouteLine> routeLines,
            SuggestAddrInfo suggestAddrInfo) {
        this.error = error;
        this.routeLines = routeLines != null ? routeLines : new ArrayList<WalkingRouteLine>();
        this.suggestAddrInfo = suggestAddrInfo;
    }

    /** Route lines; empty unless a route was found. */
    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Suggestions when the error is AMBIGUOUS_ROURE_ADDR, else null. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }
}
