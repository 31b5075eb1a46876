/*
 * Wraps android.util.Log behind per-level flags that are computed once, at class load, by
 * comparing each level with a minimum of E. Calls whose flag is off return -1 and log nothing.
 */
package com.torsazo.log;

import android.util.Log;

public class Logger {
    /**
     * The flags below are derived from this during static initialisation, so it must be declared
     * before them.
     */
    private static LogLevel minLevel = LogLevel.E; // by default
    public static boolean verboseEnabled = isLoggable(LogLevel.V);
    public static boolean debugEnabled = isLoggable(LogLevel.D);
    public static boolean infoEnabled = isLoggable(LogLevel.I);
    public static boolean warnEnabled = isLoggable(LogLevel.W);
    public static boolean errorEnabled = isLoggable(LogLevel.E);
    public static boolean assertEnabled = isLoggable(LogLevel.A);

    private static boolean isLoggable(LogLevel level) {
        // With minimum E, W comes earlier in the enum, so compareTo is positive and warnEnabled is
        // false; E and A give zero or negative, so they are enabled.
        return (minLevel.compareTo(level) <= 0);
    }

    public static int debug(String tag, String msg) {
        // Returns -1 when disabled; otherwise it returns Log.d's result.
        return debugEnabled ? Log.d(tag, msg) : -1;
    }

    public static int warn(String tag, String msg) {
        return warnEnabled ? Log.w(tag, msg) : -1;
    }

    public static int warnWithThrowable(String tag, String msg, Throwable tr) {
        return warnEnabled ? Log.w(tag, msg, tr) : -1;
    }

    public static int error(String tag, String msg) {
        return errorEnabled ? Log.e(tag, msg) : -1;
    }
}
