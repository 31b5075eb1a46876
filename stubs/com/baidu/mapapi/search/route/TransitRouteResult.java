// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TaxiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a transit route search: the route lines, or the suggestions
 * for ambiguous ends.
 */
public class TransitRouteResult extends SearchResult {

    private final List<TransitRouteLine> routeLines;
    private final SuggestAddrInfo suggestAddrInfo;
    private final TaxiInfo taxiInfo;

    TransitRouteResult(ERRORNO error, List<TransitRouteLine> routeLines,
            SuggestAddrInfo suggestAddrInfo, TaxiInfo taxiInfo) {
        this.error = error;
        this.routeLines = routeLines != null ? routeLines : new ArrayList<TransitRouteLine>();
        this.suggestAddrInfo = suggestAddrInfo;
        this.taxiInfo = taxiInfo;
    }

    /** Route lines; empty unless a route was found. */
    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Suggestions when the error is AMBIGUOUS_ROURE_ADDR, else null. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }

    /** Taxi estimate for the same ends; null unless a route was found. */
    public TaxiInfo getTaxiInfo() {
        return taxiInfo;
    }
}
