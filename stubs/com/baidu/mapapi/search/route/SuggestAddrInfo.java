// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Places each route end could mean, when one of them is ambiguous. A list is null when its end
 * was a point.
 */
public class SuggestAddrInfo {

    private final List<PoiInfo> suggestStartNode;
    private final List<PoiInfo> suggestEndNode;

    SuggestAddrInfo(List<PoiInfo> suggestStartNode, List<PoiInfo> suggestEndNode) {
        this.suggestStartNode = suggestStartNode;
        this.suggestEndNode = suggestEndNode;
    }

    public List<PoiInfo> getSuggestStartNode() {
        return suggestStartNode;
    }

    public List<PoiInfo> getSuggestEndNode() {
        return suggestEndNode;
    }
}
