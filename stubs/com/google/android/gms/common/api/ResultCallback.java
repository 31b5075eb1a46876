// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.common.api;

/** Receives the result of a {@link PendingResult} on the main looper. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
