/*
 * One name/value string pair. It is written to a parcel as name then value, and ParamItemCreator
 * reads it back in that order.
 */
package com.torsazo.android.search;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamItem implements Parcelable {
    public static final Parcelable.Creator<ParamItem> CREATOR = new ParamItemCreator();
    public String name;
    public String value;

    public ParamItem(String name, String value) {
        // Either string may be null; Parcel's writeString and readString keep a null as null.
        this.name = name;
        this.value = value;
    }
    
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }
}
