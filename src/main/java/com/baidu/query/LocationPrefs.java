/*
 * Reads stored longitude and latitude strings from the private preferences file "bd_q_s",
 * returning "0" for any key that has not been written.
 */
package com.baidu.query;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationPrefs {

    public static String getLongitude(Context context) {
        return getPrefs(context).getString("prf_longitude", "0");
    }

    public static String getLatitude(Context context) {
        return getPrefs(context).getString("prf_latitude", "0");
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("bd_q_s", Context.MODE_PRIVATE);
    }
}
