// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a nearby search.
 */
public class PoiResult extends SearchResult {

    private final List<PoiInfo> pois;

    PoiResult(ERRORNO error, List<PoiInfo> pois) {
        this.error = error;
        this.pois = pois != null ? new ArrayList<PoiInfo>(pois) : new ArrayList<PoiInfo>();
    }

    /** Places of the page; empty unless the search found some. */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
