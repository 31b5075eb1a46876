package com.baidu.wearsearchapp.model;

import java.util.List;

/**
 * Nearby places as LbsManager (through NearbyPoiListener) writes them under "key_lbs_nearby_json",
 * nearest first.
 */
public class NearByResults {

    public List<NearByResult> nearByResults;

    /**
     * One place. Numbers left out of the JSON read as 0, which the card takes as "not known".
     */
    public static class NearByResult {

        public String name;

        public String address;

        public String phoneNum;

        /** Metres from the phone's position. */
        public int distance;

        /** Page of the place opened on the phone. */
        public String detailUrl;

        /** Kind of details the place has, e.g. "cater"; never null, so icons can compare it. */
        public String detailType = "";

        /** Labels of the place separated by ';'; never null. */
        public String tag = "";

        public String shopHours;

        /** Yuan per person. */
        public double price;

        public int grouponNum;

        public double overallRating;

        public double tasteRating;

        public double serviceRating;

        public double hygieneRating;
    }
}
