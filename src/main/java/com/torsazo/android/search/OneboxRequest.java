/*
 * Parcelable request holding a required task, a list of name/value parameters, a source tag,
 * optional extra text and a timeout. OneboxRequestCreator rebuilds it by reading the fields in the
 * same order writeToParcel writes them.
 */
package com.torsazo.android.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsazo.android.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public class OneboxRequest implements SafeParcelable {
    public static final Parcelable.Creator<OneboxRequest> CREATOR = new OneboxRequestCreator();
    private String task;
    List<ParamItem> paramList = new ArrayList<ParamItem>();
    String source = "pc";
    String extra;
    /**
     * Timeout in milliseconds; until it is set, it is 20000, which is 20 seconds.
     */
    int timeoutMillis = 20000;

    public OneboxRequest(String task) {
        if (task == null) {
            throw new NullPointerException("task can not be null.");
        }
        this.task = task;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(task);
        // The list is written with writeList, so each ParamItem goes through its own
        // writeToParcel.
        dest.writeList(paramList);
        dest.writeString(source);
        dest.writeString(extra);
        dest.writeInt(timeoutMillis);
    }
}
