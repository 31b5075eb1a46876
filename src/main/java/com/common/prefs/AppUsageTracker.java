package com.common.prefs;

/**
 * The watch side's own store: its settings as the phone pushes them and each app's launch count.
 */
public class AppUsageTracker extends PreferenceHelper2 {

    private static AppUsageTracker instance;

    private AppUsageTracker() {
        super("app_usage");
    }

    public static synchronized AppUsageTracker getInstance() {
        if (instance == null) {
            instance = new AppUsageTracker();
        }
        return instance;
    }
}
