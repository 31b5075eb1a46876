// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

/** Builds a {@link PutDataRequest} whose payload is an encoded {@link DataMap}. */
public class PutDataMapRequest {
    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        // Validate the path now, as asPutDataRequest would.
        PutDataRequest.create(path);
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    /** Snapshot of the map as it is now; later puts into the map do not change the request. */
    public PutDataRequest asPutDataRequest() {
        return PutDataRequest.create(path).setData(dataMap.toByteArray());
    }
}
