/*
 * Turns a JSON object keyed by number into QueryModel entries, one per key in json.keys() order,
 * each keeping its raw value in jsonData and either a parsed QueryPoi or the first report.
 * parseFirst runs parseList and takes its first entry, and create makes an empty model for a
 * number.
 */
package com.baidu.query.json.model;

import com.baidu.query.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryModel {
    public String number;

    public QueryPoi poi;

    public JSONObject jsonData;

    public Report report;

    public static QueryModel create(String number) {
        QueryModel inquiryModel = new QueryModel();
        inquiryModel.number = number;
        return inquiryModel;
    }

    public static QueryModel parseFirst(JSONObject json) {
        ArrayList<QueryModel> models = QueryModel.parseList(json);
        // Null when no entry was produced, for example on an empty object.
        return models == null || models.isEmpty() ? null : models.get(0);
    }

    public static ArrayList<QueryModel> parseList(JSONObject json) {
        ArrayList<QueryModel> models = new ArrayList<QueryModel>();
        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                QueryModel model = new QueryModel();
                model.number = keys.next();
                // If this value or its poi is not an object, the exception ends the loop; entries
                // already added are kept and this one is dropped.
                JSONObject value = json.getJSONObject(model.number);
                model.jsonData = value;
                if (value.has("poi")) {
                    model.poi = new QueryPoi().parse(
                            value.getJSONObject("poi"));
                } else if (value.has("reports")) {
                    if (value.optJSONArray("reports") != null) {
                        model.report = Report.parseList(value.optJSONArray
                                ("reports"));
                    }
                }
                models.add(model);
            }
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return models;
    }

    @Override
    public String toString() {
        return String.format("number:[%s],poi:[%s], report[%s]", this
                .number, this.poi, report);
    }

}
