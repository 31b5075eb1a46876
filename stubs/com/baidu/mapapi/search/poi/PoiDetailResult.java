// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Details of one place, found by its uid. The getters return null unless the search found it.
 */
public class PoiDetailResult extends SearchResult {

    private final PoiInfo poi;

    PoiDetailResult(ERRORNO error, PoiInfo poi) {
        this.error = error;
        this.poi = poi;
    }

    public String getName() {
        return poi != null ? poi.name : null;
    }

    public String getAddress() {
        return poi != null ? poi.address : null;
    }

    public String getTelephone() {
        return poi != null ? poi.phoneNum : null;
    }

    public LatLng getLocation() {
        return poi != null ? poi.location : null;
    }
}
