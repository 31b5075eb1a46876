// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.List;

/** Lists the sides of the app other than the caller's. */
public interface NodeApi {

    interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }

    /** One node per running side (listener service or added listener) on another Context. */
    PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client);
}
