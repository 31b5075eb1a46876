// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.core;

/**
 * One leg of a route line.
 */
public class RouteStep {

    private final int distance;
    private final int duration;

    protected RouteStep(int distance, int duration) {
        this.distance = distance;
        this.duration = duration;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }
}
