/*
 * Parses a JSON object keyed by search word into a SearchModel holding the word and its list of
 * SearchPoi entries; create makes an empty one for a word.
 */
package com.baidu.query.json.model;

import com.baidu.query.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchModel {
    public String word;

    public ArrayList<SearchPoi> pois;

    public static SearchModel create(String word) {
        SearchModel model = new SearchModel();
        model.word = word;
        return model;
    }

    public static SearchModel parse(JSONObject json) {
        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                SearchModel model = new SearchModel();
                model.word = keys.next();
                JSONObject value = json.getJSONObject(model.word);
                // The first key whose value has poi wins and later keys are not read; if poi is
                // not an array, pois stays null. Returns null when no value has poi or a value is
                // not an object.
                if (value.has("poi")) {
                    if (value.get("poi") instanceof JSONArray) {
                        model.pois = new SearchPoi().parseList(
                                value.getJSONArray("poi"));
                    }
                    return model;
                }
            }
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return null;
    }

    @Override
    public String toString() {
        return String.format("word:[%s],pois:[%s]", this.word, this.pois);
    }
}
