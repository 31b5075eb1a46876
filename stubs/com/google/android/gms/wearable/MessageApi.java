// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Sends one-off messages to a node of the other side. */
public interface MessageApi {
    /** Request id of a message that was not sent. */
    int UNKNOWN_REQUEST_ID = -1;

    /** Told about messages sent to its side. */
    interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    interface SendMessageResult extends Result {
        int getRequestId();
    }

    /**
     * Posts the message to every message listener of the node; the status is
     * {@link WearableStatusCodes#TARGET_NODE_NOT_CONNECTED} if no other side has that id.
     */
    PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId,
            String path, byte[] data);

    /** Registers the listener for the side of the client's Context. */
    PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener);

    PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener);
}
