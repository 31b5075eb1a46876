/*
 * Reads a rating score and a people count from a JSON object into a Credit.
 */
package com.baidu.query.json.model;

import com.baidu.query.DebugLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Credit implements Serializable {

    public float score;

    public int peoples;

    private Credit() {
    }

    static Credit parse(JSONObject json) {
        Credit credit = new Credit();
        // The double is narrowed to float; if score is missing, peoples is never read and both
        // stay 0.
        try {
            credit.score = (float) json.getDouble("score");
            credit.peoples = json.getInt("peoples");
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return credit;
    }

    @Override
    public String toString() {
        return String.format("score=%s, people=%s", this.score, this.peoples);
    }

}
