package com.baidu.query.json.model;

import org.json.JSONObject;

/**
 * The poi of a number query: the Poi fields alone.
 */
public class QueryPoi extends Poi {

    /**
     * super.parsePoi is not virtual, so it runs Poi's parsing and not the override below.
     */
    public QueryPoi parse(JSONObject json) {
        super.parsePoi(json);
        return this;
    }

    @Override
    public Poi parsePoi(JSONObject json) {
        return parse(json);
    }
}
