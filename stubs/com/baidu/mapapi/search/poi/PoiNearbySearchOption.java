// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Parameters of a nearby search; each setter returns this option.
 */
public class PoiNearbySearchOption {

    String keyword;
    LatLng location;
    /** Metres. */
    int radius = 1000;
    PoiSortType sortType;
    int pageCapacity = 10;
    int pageNum = 0;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** @param radius metres around the location */
    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Without a sort type the places keep the table order. */
    public PoiNearbySearchOption sortType(PoiSortType sortType) {
        this.sortType = sortType;
        return this;
    }

    /** Places per page; values below 1 mean 10. */
    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** Zero-based page. */
    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
