package com.baidu.query.json.model;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Adds the detail sections to the fields Poi parses: ads, geo, official and coupons.
 */
public class DetailPoi extends Poi {
    public ArrayList<Ad> ads;

    public Geo geo;

    public String official;

    public ArrayList<Coupon> coupons;

    /**
     * Each section is set only when its key holds a value of its type. Other keys leave the field
     * as it was, null on a new instance.
     */
    public DetailPoi parse(JSONObject json) {
        super.parsePoi(json);
        if (json.optJSONArray("ad") != null) {
            ads = Ad.parseList(json.optJSONArray("ad"));
        }

        if (json.has("official")) {
            official = json.optString("official");
        }

        if (json.optJSONObject("geo") != null) {
            JSONObject geoJson = json.optJSONObject("geo");
            geo = Geo.parse(geoJson);
        }

        if (json.optJSONArray("coupon") != null) {
            coupons = Coupon.parseList(json.optJSONArray("coupon"));
        }
        return this;

    }

    /**
     * Sends Poi-typed callers to parse. The super.parsePoi call inside parse is not virtual, so
     * this does not recurse.
     */
    @Override
    public Poi parsePoi(JSONObject json) {
        return parse(json);
    }

    @Override
    public String toString() {
        return String.format("poi:[%s], ads:[%s], geo:[%s], official:[%s], " +
                        "coupons:[%s]", super.toString(), ads, geo, official,
                coupons);
    }

}
