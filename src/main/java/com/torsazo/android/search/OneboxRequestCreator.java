/*
 * Rebuilds a OneboxRequest from a parcel by reading task, parameter list, source, extra and
 * timeout in the order OneboxRequest.writeToParcel writes them.
 */
package com.torsazo.android.search;

import android.os.Parcel;
import android.os.Parcelable;

public class OneboxRequestCreator implements Parcelable.Creator{
    public OneboxRequest readRequest(Parcel source) {
        String task = source.readString();
        // A null task in the parcel makes the constructor throw NullPointerException.
        OneboxRequest onebox = new OneboxRequest(task);
        // Replaces the default empty list with the parcel's list and loads ParamItem through its
        // own class loader.
        onebox.paramList = source.readArrayList(ParamItem.class.getClassLoader());
        onebox.source = source.readString();
        onebox.extra = source.readString();
        onebox.timeoutMillis = source.readInt();
        
        return onebox;
    }
    
    public OneboxRequest[] newRequestArray(int size) {
        return new OneboxRequest[size];
    }

    public OneboxRequest createFromParcel(Parcel source) {
        return readRequest(source);
    }

    public OneboxRequest[] newArray(int size) {
        return newRequestArray(size);
    }
}
