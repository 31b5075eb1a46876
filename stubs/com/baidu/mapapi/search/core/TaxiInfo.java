// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.core;

/**
 * Taxi estimate for a transit search: straight-line distance, driving time and fare.
 */
public class TaxiInfo {

    private final String desc;
    private final int distance;
    private final int duration;
    private final double perKMPrice;
    private final double startPrice;
    private final double totalPrice;

    public TaxiInfo(String desc, int distance, int duration, double perKMPrice, double startPrice,
            double totalPrice) {
        this.desc = desc;
        this.distance = distance;
        this.duration = duration;
        this.perKMPrice = perKMPrice;
        this.startPrice = startPrice;
        this.totalPrice = totalPrice;
    }

    public String getDesc() {
        return desc;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    /** Yuan per kilometre past the distance the start price covers. */
    public double getPerKMPrice() {
        return perKMPrice;
    }

    /** Yuan. */
    public double getStartPrice() {
        return startPrice;
    }

    /** Yuan. */
    public double getTotalPrice() {
        return totalPrice;
    }
}
