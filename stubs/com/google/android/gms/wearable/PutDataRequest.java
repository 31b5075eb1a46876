// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

import android.net.Uri;

/** A data item to put: its path and its payload bytes. */
public class PutDataRequest {
    private final String path;
    private byte[] data;

    private PutDataRequest(String path) {
        this.path = path;
    }

    /** Path must start with a single "/", e.g. "/recognize". */
    public static PutDataRequest create(String path) {
        if (path == null || !path.startsWith("/") || path.startsWith("//")) {
            throw new IllegalArgumentException("An absolute path is required: " + path);
        }
        return new PutDataRequest(path);
    }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    /** The item's uri; the host (source node) is filled in when the item is put. */
    public Uri getUri() {
        return new Uri.Builder().scheme("wear").path(path).build();
    }
}
