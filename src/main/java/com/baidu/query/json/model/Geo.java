/*
 * Reads latitude and longitude doubles from a JSON object into a Geo.
 */
package com.baidu.query.json.model;

import com.baidu.query.DebugLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Geo implements Serializable {
    public double latitude;

    public double longitude;

    private Geo() {
    }

    static Geo parse(JSONObject json) {
        Geo geo = new Geo();
        // If latitude is missing or not numeric, longitude is skipped too and both stay 0.0, which
        // looks the same as a real point at 0,0.
        try {
            geo.latitude = json.getDouble("latitude");
            geo.longitude = json.getDouble("longitude");
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return geo;
    }

    @Override
    public String toString() {
        return String.format("latitude=%s, longitude=%s", this.latitude,
                this.longitude);
    }

}
