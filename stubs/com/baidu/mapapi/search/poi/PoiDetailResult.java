// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Details of one place, found by its uid. The getters return null, or 0 for numbers, unless the
 * search found it and the place has that detail.
 */
public class PoiDetailResult extends SearchResult {

    private final PoiInfo poi;
    /** Kind, tag, hours, price, groupon count and the four ratings, as PlaceTable gives them. */
    private final String[] details;

    PoiDetailResult(ERRORNO error, PoiInfo poi, String[] details) {
        this.error = error;
        this.poi = poi;
        this.details = details;
    }

    private String detail(int index) {
        return details != null ? details[index] : null;
    }

    private double number(int index) {
        String value = detail(index);
        return value != null ? Double.parseDouble(value) : 0;
    }

    public String getName() {
        return poi != null ? poi.name : null;
    }

    public String getAddress() {
        return poi != null ? poi.address : null;
    }

    public String getTelephone() {
        return poi != null ? poi.phoneNum : null;
    }

    public LatLng getLocation() {
        return poi != null ? poi.location : null;
    }

    /** Kind of place: cater, hotel, hospital, shopping, beauty or life. */
    public String getType() {
        return detail(0);
    }

    /** Labels separated by ';'. */
    public String getTag() {
        return detail(1);
    }

    public String getShopHours() {
        return detail(2);
    }

    /** Yuan per person. */
    public double getPrice() {
        return number(3);
    }

    public int getGrouponNum() {
        return (int) number(4);
    }

    /** Ratings out of 5. */
    public double getOverallRating() {
        return number(5);
    }

    public double getTasteRating() {
        return number(6);
    }

    public double getServiceRating() {
        return number(7);
    }

    public double getHygieneRating() {
        return number(8);
    }
}
