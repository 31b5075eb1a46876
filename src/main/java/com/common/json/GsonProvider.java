package com.common.json;

import com.google.gson.Gson;

/**
 * The one Gson the app's parsers share.
 */
public class GsonProvider {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
