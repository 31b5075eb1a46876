// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A route from a start to an end made of steps; distance and duration are the sums of the steps.
 */
public class RouteLine<T extends RouteStep> {

    private final String title;
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<T> steps;
    private final int distance;
    private final int duration;

    protected RouteLine(String title, RouteNode starting, RouteNode terminal, List<T> steps) {
        this.title = title;
        this.starting = starting;
        this.terminal = terminal;
        this.steps = Collections.unmodifiableList(new ArrayList<T>(steps));
        int distanceSum = 0;
        int durationSum = 0;
        for (T step : steps) {
            distanceSum += step.getDistance();
            durationSum += step.getDuration();
        }
        this.distance = distanceSum;
        this.duration = durationSum;
    }

    public String getTitle() {
        return title;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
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
