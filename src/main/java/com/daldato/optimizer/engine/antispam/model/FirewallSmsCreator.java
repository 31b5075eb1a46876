package com.daldato.optimizer.engine.antispam.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * FirewallSms.CREATOR: reads a message back through the package-private Parcel constructor.
 */
final class FirewallSmsCreator implements Parcelable.Creator<FirewallSms> {

    @Override
    public FirewallSms createFromParcel(Parcel source) {
        return new FirewallSms(source);
    }

    @Override
    public FirewallSms[] newArray(int size) {
        return new FirewallSms[size];
    }
}
