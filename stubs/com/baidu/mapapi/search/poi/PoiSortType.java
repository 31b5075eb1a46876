// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.poi;

/**
 * Order of the places of a nearby search.
 */
public enum PoiSortType {
    /** Nearest place first. */
    distance_from_near_to_far
}
