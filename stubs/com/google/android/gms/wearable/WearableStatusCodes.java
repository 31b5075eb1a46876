// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

/** Status codes of data layer calls. */
public final class WearableStatusCodes {
    public static final int SUCCESS = 0;
    /** The client is not connected. */
    public static final int API_NOT_CONNECTED = 17;
    /** No running side has the node id a message was sent to. */
    public static final int TARGET_NODE_NOT_CONNECTED = 4000;

    private WearableStatusCodes() {
    }
}
