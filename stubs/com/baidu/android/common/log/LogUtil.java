/*
 * Stand-in for the log helper the speech SDK imports (not fetched): each level goes to the
 * platform log under the tag given.
 */
package com.baidu.android.common.log;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
