/*
 * Prints the stack trace of a given error only when AppConfig.debug was true at class load.
 */
package com.baidu.query;

import com.baidu.query.util.AppConfig;

public class DebugLog {

    private static final boolean enabled;

    static {
        enabled = AppConfig.debug;
    }

    public static void logError(Throwable exception) {
        if (enabled) {
            exception.printStackTrace();
        }
    }

}
