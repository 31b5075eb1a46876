package com.baidu.query.location;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.query.DebugLog;
import com.baidu.query.util.NumberUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Tells where a phone number belongs, from the table in number_location.csv (a class-path
 * resource next to this class). Each line is "prefix,province,city": a 7-digit mobile prefix such
 * as 1380013, or a landline area code such as 010 or 0755.
 */
public class LocationManager {

    static final String TABLE_RESOURCE = "number_location.csv";

    private static LocationManager instance;

    /**
     * Prefix to {province, city}. Filled once, by init or the first lookup.
     */
    private final HashMap<String, String[]> places = new HashMap<String, String[]>();

    private boolean loaded;

    private LocationManager() {
    }

    /**
     * The table ships on the class path, so the context is not needed to read it.
     */
    public static synchronized LocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * Loads the table, so that later lookups do not read it. Calls after the first do nothing.
     */
    public synchronized void init() {
        if (loaded) {
            return;
        }
        loaded = true;
        InputStream in = LocationManager.class.getResourceAsStream(TABLE_RESOURCE);
        if (in == null) {
            DebugLog.logError(new IOException("missing " + TABLE_RESOURCE));
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split(",");
                if (parts.length == 3) {
                    places.put(parts[0].trim(), new String[]{parts[1].trim(), parts[2].trim()});
                }
            }
        } catch (IOException e) {
            DebugLog.logError(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                DebugLog.logError(e);
            }
        }
    }

    /**
     * "province city", or the province alone where the two are the same (北京, 上海, 天津, 重庆).
     * Null when the number is not in the table.
     */
    public String getLocation(String number) {
        String[] place = find(number);
        if (place == null) {
            return null;
        }
        return place[0].equals(place[1]) ? place[0] : place[0] + " " + place[1];
    }

    /**
     * The table needs no positioning, so the gps, wifi and network switches do not change the
     * answer; it is the one getLocation(number) gives.
     */
    public String getLocation(String number, boolean gps, boolean wifi, boolean netWork) {
        return getLocation(number);
    }

    /**
     * The province alone, or null when the number is not in the table.
     */
    public String getPublicLocation(String number) {
        String[] place = find(number);
        return place == null ? null : place[0];
    }

    /**
     * Mobile numbers (11 digits starting with 1) are matched on their first 7 digits; numbers
     * starting with 0 on a 3-digit area code, then a 4-digit one. A leading +86 or 0086 is dropped
     * first.
     */
    private String[] find(String number) {
        String digits = NumberUtils.formatNumber(NumberUtils.filterNumber(NumberUtils.trimNumber(number)));
        if (TextUtils.isEmpty(digits)) {
            return null;
        }
        init();
        synchronized (this) {
            if (digits.startsWith("0")) {
                for (int length = 3; length <= 4 && length <= digits.length(); length++) {
                    String[] place = places.get(digits.substring(0, length));
                    if (place != null) {
                        return place;
                    }
                }
            } else if (digits.startsWith("1") && digits.length() == 11) {
                return places.get(digits.substring(0, 7));
            }
        }
        return null;
    }
}
