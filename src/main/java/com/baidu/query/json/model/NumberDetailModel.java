/*
 * Builds a NumberDetailModel from a JSON object keyed by number, turning a value's poi object into
 * a DetailPoi; create makes an empty one for a number.
 */
package com.baidu.query.json.model;

import com.baidu.query.DebugLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberDetailModel {
    public String number;

    public DetailPoi poi;

    private NumberDetailModel() {
    }

    public static NumberDetailModel create(String number) {
        NumberDetailModel detail = new NumberDetailModel();
        detail.number = number;
        return detail;
    }

    public static NumberDetailModel parse(JSONObject json) {
        NumberDetailModel model = new NumberDetailModel();
        try {
            // Every key overwrites number, so with several keys number is the last one visited
            // while poi comes from the last value whose poi is an object, possibly a different
            // key.
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                model.number = keys.next();
                JSONObject value = json.getJSONObject(model.number);
                if (value.has("poi")) {
                    if (value.get("poi") instanceof JSONObject) {
                        model.poi = new DetailPoi().parse(value.getJSONObject
                                ("poi"));
                    }
                }
            }
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return model;
    }

    @Override
    public String toString() {
        return String.format("number:[%s], %s", number, poi);
    }
}
