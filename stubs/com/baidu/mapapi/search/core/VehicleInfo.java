// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.core;

/**
 * The bus or subway ride of a transit step.
 */
public class VehicleInfo {

    private final String title;
    private final int passStationNum;
    private final int totalPrice;
    private final int zonePrice;

    public VehicleInfo(String title, int passStationNum, int totalPrice, int zonePrice) {
        this.title = title;
        this.passStationNum = passStationNum;
        this.totalPrice = totalPrice;
        this.zonePrice = zonePrice;
    }

    public String getTitle() {
        return title;
    }

    /** Number of stops the ride passes. */
    public int getPassStationNum() {
        return passStationNum;
    }

    /** Fare of the whole ride in yuan. */
    public int getTotalPrice() {
        return totalPrice;
    }

    /** Fare of the fare zone the ride lies in, in yuan. */
    public int getZonePrice() {
        return zonePrice;
    }
}
