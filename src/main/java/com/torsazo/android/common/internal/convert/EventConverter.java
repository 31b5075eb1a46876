/*
 * Converts wearable platform data objects into this library's parcelable holder types.
 * convertEventBuffer passes each event to convertEvent, which converts its data item through
 * convertItem, which converts each asset through convertAsset. The converted events are wrapped in
 * a DataHolder together with the source buffer's status code. Each converter returns null for null
 * input. The buffer and item converters leave null results out, while convertEvent keeps a null
 * item inside its event.
 */
package com.torsazo.android.common.internal.convert;

import android.os.Bundle;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.Node;
import com.torsazo.android.wearable.WearableDataEventBuffer;
import com.torsazo.android.wearable.WearableNode;
import com.torsazo.android.wearable.internal.DataEventParcelable;
import com.torsazo.android.wearable.internal.DataHolder;
import com.torsazo.android.wearable.internal.DataItemAssetParcelable;
import com.torsazo.android.wearable.internal.DataItemParcelable;
import com.torsazo.android.wearable.internal.NodeHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventConverter {
    public static WearableDataEventBuffer convertEventBuffer(DataEventBuffer dataEventBuffer) {
        if (dataEventBuffer == null) {
            return null;
        }

        List<DataEventParcelable> dataEventParcelables = new ArrayList<DataEventParcelable>();

        // convertEvent only returns null for a null event, and such entries are skipped, so the
        // result can hold fewer rows than the source.
        for (Iterator<DataEvent> it = dataEventBuffer.iterator(); it.hasNext();) {
            DataEvent event = it.next();
            DataEventParcelable dataEventParcelable = convertEvent(event);
            if (null != dataEventParcelable) {
                dataEventParcelables.add(dataEventParcelable);
            }
        }

        return new WearableDataEventBuffer(new DataHolder(dataEventBuffer.getStatus().getStatusCode(), null,
                dataEventParcelables));
    }

    public static WearableNode convertNode(Node node) {
        if (node == null) {
            return null;
        } else {
            return new NodeHolder(node.getId(), node.getDisplayName());
        }
    }

    public static DataEventParcelable convertEvent(DataEvent dataEvent) {
        if (dataEvent == null) {
            return null;
        } else {
            // A null data item does not drop the event; the event is built with a null item.
            return new DataEventParcelable(dataEvent.getType(), convertItem(dataEvent.getDataItem()));
        }
    }

    public static DataItemAssetParcelable convertAsset(DataItemAsset dataItemAsset) {
        if (dataItemAsset == null) {
            return null;
        } else {
            return new DataItemAssetParcelable(dataItemAsset.getId(), dataItemAsset.getDataItemKey());
        }
    }

    public static DataItemParcelable convertItem(DataItem dataItem) {
        if (dataItem == null) {
            return null;
        } else {
            Bundle bundle = new Bundle();
            // The null and empty checks avoid iterating a missing map; an item without assets
            // still gets an empty Bundle.
            if (dataItem.getAssets() != null && dataItem.getAssets().size() > 0) {
                for (Map.Entry<String, DataItemAsset> entry : dataItem.getAssets().entrySet()) {
                    DataItemAssetParcelable asset = convertAsset(entry.getValue());
                    if (asset != null) {
                        // Assets are keyed by their map key; a null asset is left out, so its key
                        // is absent from the Bundle.
                        bundle.putParcelable(entry.getKey(), asset);
                    }
                }

            }

            // The URI and payload bytes are taken from the item as they are.
            return new DataItemParcelable(dataItem.getUri(), bundle, dataItem.getData());
        }
    }
}
