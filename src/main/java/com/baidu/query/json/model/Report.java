/*
 * Reads a report's id, count and name from JSON; parseList keeps only the first element of a
 * reports array.
 */
package com.baidu.query.json.model;

import com.baidu.query.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Report {

    public int id;

    public int count;

    public String name;

    private Report() {
    }

    static Report parseList(JSONArray json) {
        int len = json.length();
        // Returns null for an empty array or when the first element is not an object; later
        // elements are ignored.
        if (len > 0) {
            try {
                JSONObject reportJson = json.getJSONObject(0);
                return Report.parse(reportJson);
            } catch (JSONException e) {
                DebugLog.logError(e);
            }
        }
        return null;
    }

    private static Report parse(JSONObject json) {
        Report report = new Report();
        // A missing key leaves that field and later ones at 0 or null, and the partial report is
        // returned.
        try {
            report.id = json.getInt("id");
            report.count = json.getInt("count");
            report.name = json.getString("name");
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return report;
    }

    @Override
    public String toString() {
        return String.format("id=%s, count=%s, name=%s", this.id, this.count,
                this.name);
    }

}
