// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.common.api;

/** Result of a data layer call. */
public interface Result {
    Status getStatus();
}
