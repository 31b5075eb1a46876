/*
 * Status carries a numeric status code, an optional message and an optional PendingIntent
 * resolution across process boundaries as a Parcelable. The public constructor fills in version 1
 * and leaves the message and resolution null. The parcel constructor reads the fields back in the
 * order writeToParcel writes them. toString prefers the explicit message and falls back to the
 * code's text from CommonStatusCodes.
 */
package com.torsazo.android.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.torsazo.android.common.internal.CommonObjects;
import com.torsazo.android.common.internal.safeparcel.SafeParcelable;

public class Status extends CommonStatusCodes implements SafeParcelable{
    public static final Status SUCCESS = new Status(0);
    public static final Status CANCELLED = new Status(8);

    public static final Parcelable.Creator<Status> CREATOR = new StatusCreator();
    private final PendingIntent resolution;
    private String statusMessage;
    private int statusCode;
    private int version;

    public Status(int statusCode) {
        this(1, statusCode, null, null);
    }

    Status(int version, int statusCode, String statusMessage, PendingIntent resolution) {
        this.version = version;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    /**
     * The read order must match writeToParcel exactly (version, code, message, resolution), or
     * every later field is misread.
     */
    private Status(Parcel in) {
        this.version = in.readInt();
        this.statusCode = in.readInt();
        this.statusMessage = in.readString();
        this.resolution = in.readParcelable(PendingIntent.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    private String getStatusText() {
        // When no message was given, the code's text from CommonStatusCodes is shown instead.
        return (this.statusMessage != null) ? this.statusMessage : CommonStatusCodes.getStatusCodeString(statusCode);
    }


    public String toString() {
        return CommonObjects.toStringHelper(this).addValue("statusCode", getStatusText())
                .addValue("resolution", this.resolution).toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.version);
        out.writeInt(this.statusCode);
        out.writeString(this.statusMessage);
        out.writeParcelable(this.resolution, flags);
    }

}
