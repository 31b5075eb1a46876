/*
 * Wraps a set of native calls in an instance API. Each method writes an error-level log line
 * through LogUtil, then returns the int from the matching static JNI method unchanged. The class
 * holds no state, so any order among open, init, start, sendData, detect, stop, close and exit is
 * left to the caller and the native side. The integer constants name result codes, error codes and
 * parameter ids for callers to compare against those returns.
 */
package com.baidu.navisdk.vi;

import com.baidu.navisdk.util.common.LogUtil;

public class MFE {

    /**
     * 检测结果
     */
    public static final int SPEECH_NOT_START = 0;
    public static final int SPEECH_START = 1;
    public static final int SPEECH_END = 2;
    public static final int SPEECH_EMPTY = 3;
    public static final int SPEECH_TOO_SHORT = 4;

    /**
     * The error codes are negative and success is 0; none of the wrappers check them, so callers
     * must.
     */
    public static final int MFE_ERROR_UNKNOWN = -100;
    public static final int MFE_SUCCESS = 0;
    public static final int MFE_STATE_ERR = -102;
    public static final int MFE_POINTER_ERR = -103;
    public static final int MFE_MEMALLOC_ERR = -107;
    public static final int MFE_PARAMRANGE_ERR = -109;

    public static final int MFE_VAD_INIT_ERROR = -120;

    public static final int MFE_SEND_TOOMORE_DATA_ONCE = -118;


    public static final int PARAM_MAX_WAIT_DURATION = 1;
    public static final int PARAM_MAX_SP_DURATION = 2;
    public static final int PARAM_MAX_SP_PAUSE = 3;
    public static final int PARAM_MIN_SP_DURATION = 4;
    public static final int PARAM_SLEEP_TIMEOUT = 5;
    public static final int PARAM_ENERGY_THRESHOLD_SP = 6;
    public static final int PARAM_ENERGY_THRESHOLD_EP = 7;

    public MFE() {
        LogUtil.e("MFE", "MFE\r\n");
    }

    public int mfeClose() {
        LogUtil.e("MFE", "close \r\n");
        return JNI.mfeClose();
    }

    public int mfeDetect() {
        int ret = JNI.mfeDetect();
        // Every detect result is formatted with %d and logged, so each call adds one log line.
        LogUtil.e("MFE", String.format("rst = %d\r\n", ret));
        return ret;
    }

    public int mfeExit() {
        LogUtil.e("MFE", "exit \r\n");
        return JNI.mfeExit();
    }

    public int mfeGetCallbackData(byte[] data, int nbytes) {
        LogUtil.e("MFE", "mfeGetCallbackData");
        return JNI.mfeGetCallbackData(data, nbytes);
    }

    public int mfeInit() {
        LogUtil.e("MFE", "init\r\n");
        return JNI.mfeInit();
    }


    /**
     * Passes the parameter id t and its value straight through, with no range check in Java.
     */
    public int mfeInit(int t, int value) {
        LogUtil.e("MFE", "init param \r\n");
        return JNI.mfeInit(t, value);
    }

    public int mfeOpen() {
        LogUtil.e("MFE", " open \r\n");
        return JNI.mfeOpen();
    }

    /**
     * The sample array and count are forwarded as given; the returned code is not inspected here.
     */
    public int mfeSendData(short[] data, int num) {
        LogUtil.e("MFE", "mfeSendData");
        return JNI.mfeSendData(data, num);
    }

    public int mfeStart() {
        LogUtil.e("MFE", "start \r\n");
        return JNI.mfeStart();
    }

    public int mfeStop() {
        LogUtil.e("MFE", "stop \r\n");
        return JNI.mfeStop();
    }
}
