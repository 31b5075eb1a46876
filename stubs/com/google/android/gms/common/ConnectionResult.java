// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.common;

/**
 * Outcome of a connection attempt. The in-process stand-in always connects, so it only carries a
 * code.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
