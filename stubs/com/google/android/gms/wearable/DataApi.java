// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Puts data items and tells listeners of the other side about them. */
public interface DataApi {

    /** Told about data items the other side put. */
    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    /** The stored item, or null when the put failed. */
    interface DataItemResult extends Result {
        DataItem getDataItem();
    }

    /**
     * Stores the item under the sender's node and, if its bytes differ from the sender's last item
     * at that path, posts a TYPE_CHANGED event to every data listener of the other side.
     */
    PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request);

    /** Registers the listener for the side of the client's Context. */
    PendingResult<Status> addListener(GoogleApiClient client, DataListener listener);

    PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener);
}
