// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Result of a data layer call. The in-process layer completes every call at once, so the result
 * is already known; callbacks are still posted to the main looper, as the real service does.
 */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Returns the result; it is always complete here, so this never blocks. */
    public R await() {
        return result;
    }

    /** Posts {@code callback.onResult} with the result to the main looper. */
    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
