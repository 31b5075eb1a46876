/*
 * Extends Poi with a coupon list: parse runs the Poi fields first, then the coupon array, and
 * parseList builds one new SearchPoi per array element.
 */
package com.baidu.query.json.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPoi extends Poi {
    public ArrayList<Coupon> coupons;

    public SearchPoi parse(JSONObject json) {
        super.parsePoi(json);
        if (json.optJSONArray("coupon") != null) {
            coupons = Coupon.parseList(json.optJSONArray("coupon"));
        }
        return this;
    }

    public ArrayList<SearchPoi> parseList(JSONArray json) {
        int len = json.length();
        ArrayList<SearchPoi> pois = new ArrayList<>(len);
        // Each element gets a fresh instance; non-object elements are skipped, so the list may be
        // shorter than the array.
        for (int i = 0; i < len; ++i) {
            try {
                SearchPoi poi = new SearchPoi().parse(json.getJSONObject(i));
                pois.add(poi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pois;
    }

    /**
     * Routes Poi-typed calls to parse, which calls super.parsePoi directly so it does not loop
     * back here.
     */
    @Override
    public Poi parsePoi(JSONObject json) {
        return parse(json);
    }

    @Override
    public String toString() {
        return super.toString() + String.format("coupons = %s", this.coupons);
    }
}
