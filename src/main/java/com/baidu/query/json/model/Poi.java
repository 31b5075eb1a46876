package com.baidu.query.json.model;

import com.baidu.query.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The fields every poi has: name, logo and source. Gson maps them from the poi JSON; subclasses
 * add their own sections.
 */
public class Poi {
    private static final Gson GSON = new Gson();

    @SerializedName("name")
    public String name;

    @SerializedName("logo")
    public String logoUrl;

    @SerializedName("source")
    public String source;

    /**
     * Fills this poi's fields from json and returns this. Keys that are missing leave their field
     * as it was; a value of the wrong shape is logged and leaves all three as they were.
     */
    public Poi parsePoi(JSONObject json) {
        try {
            Poi parsed = GSON.fromJson(json.toString(), Poi.class);
            if (parsed != null) {
                if (parsed.name != null) name = parsed.name;
                if (parsed.logoUrl != null) logoUrl = parsed.logoUrl;
                if (parsed.source != null) source = parsed.source;
            }
        } catch (JsonParseException e) {
            DebugLog.logError(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return String.format("name=%s, logoUrl=%s, source=%s", this.name, this.logoUrl,
                this.source);
    }
}
