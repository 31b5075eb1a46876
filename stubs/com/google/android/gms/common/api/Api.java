// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.common.api;

/** Names an API a {@link GoogleApiClient} is built for. */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
