// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Start or end of a route search: a place named within a city, or a point.
 */
public class PlanNode {

    final String city;
    final String name;
    final LatLng location;

    private PlanNode(String city, String name, LatLng location) {
        this.city = city;
        this.name = name;
        this.location = location;
    }

    /** A node found by name among the places of the city. */
    public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
        return new PlanNode(city, placeName, null);
    }

    /** A node at the point itself. */
    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(null, null, location);
    }
}
