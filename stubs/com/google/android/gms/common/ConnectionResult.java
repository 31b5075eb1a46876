// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.common;

/**
 * Outcome of a failed connection attempt. The in-process stand-in always connects, so none is
 * ever made.
 */
public final class ConnectionResult {
}
