// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

/** Entry points of the data layer. */
public final class Wearable {
    public static final Api API = new Api("Wearable.API");

    public static final DataApi DataApi = LocalDataLayer.INSTANCE;
    public static final MessageApi MessageApi = LocalDataLayer.INSTANCE;
    public static final NodeApi NodeApi = LocalDataLayer.INSTANCE;

    private Wearable() {
    }
}
