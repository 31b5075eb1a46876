/*
 * Package-private creator that rebuilds a ParamItem by reading name then value, matching
 * ParamItem.writeToParcel. newArray returns a typed array of nulls of the requested size.
 */
package com.torsazo.android.search;

import android.os.Parcel;
import android.os.Parcelable;

final class ParamItemCreator implements Parcelable.Creator{
    public ParamItem readParamItem(Parcel source) {
        String name = source.readString();
        String value = source.readString();
        return new ParamItem(name, value);
    }
    
    public ParamItem[] newParamItemArray(int size) {
        return new ParamItem[size];
    }
    
    public ParamItem createFromParcel(Parcel source) {
        return readParamItem(source);
    }

    public ParamItem[] newArray(int size) {
        return newParamItemArray(size);
    }
}
