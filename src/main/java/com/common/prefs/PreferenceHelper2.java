/*
 * Reads and writes one named SharedPreferences file, reopening it through the application on every
 * call. getInstance gives the store named by the application; subclasses pick another file through
 * the protected constructor. Writes go through apply.
 */
package com.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.wearsearchapp.VSWearableSearchApplication;

/**
 * The phone app's settings, kept in the application's shared preferences file. The store is
 * opened through the application's static instance, set before anything else runs.
 */
public class PreferenceHelper2 {

    /**
     * Holds only the default store; a subclass keeps its own singleton.
     */
    private static PreferenceHelper2 instance;

    private final String name;

    protected PreferenceHelper2(String name) {
        this.name = name;
    }

    public static synchronized PreferenceHelper2 getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper2(VSWearableSearchApplication.getPrefsName());
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached, so nothing is touched until the first get or
     * put.
     */
    private SharedPreferences prefs() {
        return VSWearableSearchApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
