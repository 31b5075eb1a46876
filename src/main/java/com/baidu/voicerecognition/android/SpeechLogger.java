/*
 * Provides static logging helpers that forward to LogUtil under the tag
 * "SpeechRecognizer|file:line". Each method logs when the configured level is at or below its own
 * severity. It also logs, whatever the level, when Log.isLoggable reports the tag loggable at
 * DEBUG. getLineInfo walks the current stack to name the caller.
 */
package com.baidu.voicerecognition.android;

import android.util.Log;

import com.baidu.android.common.log.LogUtil;

public class SpeechLogger implements NoProGuard {

    public static final String LOG_TAG = "SpeechRecognizer";

    public static final int SPEECH_LOG_LEVEL_VERBOSE = 0;
    public static final int SPEECH_LOG_LEVEL_DEBUG = 1;
    public static final int SPEECH_LOG_LEVEL_INFO = 2;
    public static final int SPEECH_LOG_LEVEL_WARN = 3;
    public static final int SPEECH_LOG_LEVEL_ERROR = 4;
    public static final int SPEECH_LOG_LEVEL_OFF = 5;

    /**
     * DEBUG by default, so every method except logV writes. SPEECH_LOG_LEVEL_OFF silences all of
     * them unless isLoggable overrides it.
     */
    private static int level = SPEECH_LOG_LEVEL_DEBUG;

    // file and line of the caller of the logging method
    private static String getLineInfo() {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        int i = 0;
        boolean found = false;
        while (i < ste.length) {
            if (ste[i].getMethodName().compareTo("getLineInfo") == 0) {
                // Skips two frames past getLineInfo: the logX method, then its caller. For the
                // stack [getLineInfo, logD, caller], i lands on the caller.
                i += 2;
                found = true;
                break;
            }
            i += 1;
        }
        if (!found) {
            i = -1;
        }
        return ste[i].getFileName() + ":" + ste[i].getLineNumber();
    }

    public static int getLogLevel() {
        return level;
    }

    public static void logD(String msg) {
        // Every log method tests isLoggable at DEBUG, not at its own severity.
        if ((level <= SPEECH_LOG_LEVEL_DEBUG) || (Log.isLoggable(LOG_TAG, Log.DEBUG))) {
            LogUtil.d("SpeechRecognizer|" + getLineInfo(), msg);
        }
    }

    public static void logE(String msg) {
        if ((level <= SPEECH_LOG_LEVEL_ERROR) || (Log.isLoggable(LOG_TAG, Log.DEBUG))) {
            LogUtil.e("SpeechRecognizer|" + getLineInfo(), msg);
        }
    }

    public static void logI(String msg) {
        if ((level <= SPEECH_LOG_LEVEL_INFO) || (Log.isLoggable(LOG_TAG, Log.DEBUG))) {
            LogUtil.i("SpeechRecognizer|" + getLineInfo(), msg);
        }
    }

    public static void logV(String msg) {
        if ((level <= SPEECH_LOG_LEVEL_VERBOSE) || (Log.isLoggable(LOG_TAG, Log.DEBUG))) {
            LogUtil.v("SpeechRecognizer|" + getLineInfo(), msg);
        }
    }

    public static void logW(String msg) {
        if ((level <= SPEECH_LOG_LEVEL_WARN) || (Log.isLoggable(LOG_TAG, Log.DEBUG))) {
            LogUtil.w("SpeechRecognizer|" + getLineInfo(), msg);
        }
    }

    /**
     * Takes any int without a range check. A value above SPEECH_LOG_LEVEL_ERROR, for example 6,
     * stops all output unless isLoggable is true.
     */
    public static void setLogLevel(int level) {
        SpeechLogger.level = level;
    }
}
