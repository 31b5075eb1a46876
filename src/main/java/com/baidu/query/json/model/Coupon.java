/*
 * Turns JSON coupon objects into Coupon entries, copying href, text and img into url, text and
 * logoUrl; parseList feeds each array element through parse.
 */
package com.baidu.query.json.model;

import com.baidu.query.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon {
    public String url;

    public String text;

    public String logoUrl;

    private Coupon() {
    }

    static Coupon parse(JSONObject json) {
        Coupon coupon = new Coupon();
        // A missing key stops the reads there, leaving that field and later ones null while the
        // partial Coupon is still returned.
        try {
            coupon.url = json.getString("href");
            coupon.text = json.getString("text");
            coupon.logoUrl = json.getString("img");
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return coupon;
    }

    static ArrayList<Coupon> parseList(JSONArray json) {
        int len = json.length();
        ArrayList<Coupon> coupons = new ArrayList<Coupon>(len);
        for (int i = 0; i < len; ++i) {
            // An element that is not an object is logged and skipped, so [obj, "x", obj] gives two
            // coupons.
            try {
                Coupon coupon = Coupon.parse(json.getJSONObject(i));
                coupons.add(coupon);
            } catch (JSONException e) {
                DebugLog.logError(e);
            }
        }
        return coupons;
    }

    @Override
    public String toString() {
        return String.format("url=%s, text=%s, logoUrl=%s \n", this.url, this.text,
                this.logoUrl);
    }

}
