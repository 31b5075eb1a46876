package com.baidu.wearsearchapp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving, walking or transit route as LbsManager writes it under key_lbs_route_*_json.
 */
public class RouteResult {

    /** Taxi estimate; driving and walking results carry empty values. */
    public TaxiInfo taxi_info;

    public List<RouteLine> route_lines = new ArrayList<RouteLine>();

    /**
     * Whether this is a driving route: only driving steps carry a turnsNum.
     */
    public boolean isDriving() {
        for (RouteLine line : route_lines) {
            for (Step step : line.all_step) {
                if (step.turnsNum != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class TaxiInfo {

        public String descrption;

        /** Yuan. */
        public String totalPrice;
    }

    public static class RouteLine {

        public String title;

        /** Metres. */
        public int distance;

        /** Seconds. */
        public int duration;

        public String starting;

        public String terminal;

        public double start_lat;

        public double start_lng;

        public double end_lat;

        public double end_lng;

        public List<Step> all_step = new ArrayList<Step>();
    }

    public static class Step {

        public String instructions;

        /** Driving steps only. */
        public Integer turnsNum;

        /** Transit steps only: busline, subway or walking. */
        public String step_type;
    }
}
