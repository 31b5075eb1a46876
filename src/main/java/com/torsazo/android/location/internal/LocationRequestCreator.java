/*
 * Parcelable creator for LocationRequestInternal. createFromParcel and newArray delegate to typed
 * helpers, and the parcel constructor of LocationRequestInternal does the actual field reads.
 */
package com.torsazo.android.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationRequestCreator implements Parcelable.Creator{
    
    public LocationRequestInternal readRequest(Parcel source) {
        return new LocationRequestInternal(source);
    }

    public LocationRequestInternal[] newRequestArray(int size) {
        return new LocationRequestInternal[size];
    }
    
    public LocationRequestInternal createFromParcel(Parcel source) {
        return readRequest(source);
    }

    public LocationRequestInternal[] newArray(int size) {
        return newRequestArray(size);
    }

}
