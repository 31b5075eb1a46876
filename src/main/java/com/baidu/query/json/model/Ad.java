/*
 * Turns JSON advertisement objects into Ad entries, copying href, text and img into url, text and
 * logoUrl. parseList walks an array in index order and hands each element to parse.
 */
package com.baidu.query.json.model;

import com.baidu.query.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ad implements Serializable {
    public String url;

    public String text;

    public String logoUrl;

    private Ad() {
    }

    private static Ad parse(JSONObject json) {
        Ad ad = new Ad();
        // getString throws on a missing key, so later fields stay null: without text, url is set
        // but text and logoUrl are null, and the partial Ad is still returned.
        try {
            ad.url = json.getString("href");
            ad.text = json.getString("text");
            ad.logoUrl = json.getString("img");
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return ad;
    }

    static ArrayList<Ad> parseList(JSONArray json) {
        int len = json.length();
        ArrayList<Ad> ads = new ArrayList<Ad>(len);
        for (int i = 0; i < len; ++i) {
            ads.add(Ad.parse(json.optJSONObject(i)));
        }
        return ads;
    }

    @Override
    public String toString() {
        return String.format("url=%s, text=%s, img=%s \n", this.url, this.text,
                this.logoUrl);
    }


}
