package com.baidu.wearsearchapp.model;

import java.util.Calendar;
import java.util.List;

/**
 * One result card of a search answer. template_name tells the card type (baike, weather, flight2,
 * dict3, sp_fanyi, map_bus, map_subway, ...); each type fills its own fields. Field names are the
 * JSON keys.
 */
public class SearchResultTemplate {

    public String template_name;

    /** Page the card opens on the phone. */
    public String url;

    // baike
    public String name;
    public String content;
    public String pic;

    // normal_result
    public String imgurl;

    // weather: slot 0 is today, 1 to 3 the following days
    public String location;
    public String request_day;
    public String real_temp;
    public String pm25;
    public String date0, date1, date2, date3;
    public String temp0, temp1, temp2, temp3;
    public String time0, time1, time2, time3;
    public String weather0, weather1, weather2, weather3;
    public String weathericon0, weathericon1, weathericon2, weathericon3;
    public String wind0, wind1, wind2, wind3;

    // flight2 (train ticket)
    public String checi;
    public String deptStation;
    public String arriStation;
    public String deptTime;
    public String arriTime;
    public String interval;
    public List<SeatInfo> seatInfo;
    /** Discount offers shown under the seat prices. */
    public List<String> discount;

    // dict3
    public List<Orginal> orginal;
    public List<DictResult> result;

    // sp_fanyi
    public String title_pre;
    public String result_fanyi;
    public String from;
    public String to;

    // map_bus, map_subway
    public List<BusLine> busLines;

    /**
     * Whether it is night where the watch is now (18:00 to 6:00), which picks the night weather
     * icons.
     */
    public boolean isNightNow() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 18 || hour < 6;
    }

    /** One seat class of a train: its label, price and booking page. */
    public static class SeatInfo {
        public String label;
        public String pr;
        public String url;
    }

    /** The looked-up word of a dictionary card. */
    public static class Orginal {
        public String chinesetxt;
        public String chinesetxtlong;
        public String englishtxt;
        public String txt1tip;
        public String txt1;
        public String txt2tip;
        public String txt2;
    }

    /** Up to three meanings of a dictionary card, each with its part-of-speech tip. */
    public static class DictResult {
        public String tip1;
        public String txt1;
        public String tip2;
        public String txt2;
        public String tip3;
        public String txt3;
    }

    /** A bus or subway line with one detail per direction. */
    public static class BusLine {
        public String lineName;
        public List<BusDetail> detail;
    }

    /** One direction of a line. */
    public static class BusDetail {
        public String startName;
        public String endName;
        public String startTime;
        public String endTime;
        public String price;
        public List<BusStopInfo> stopInfo;
    }

    /** A stop of a line; two stops are the same stop when their names are. */
    public static class BusStopInfo {
        public String name;

        @Override
        public boolean equals(Object o) {
            return o instanceof BusStopInfo && name != null && name.equals(((BusStopInfo) o).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
