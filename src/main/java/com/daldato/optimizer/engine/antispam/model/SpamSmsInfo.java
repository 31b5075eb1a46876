/*
 * Parcelable result that pairs an SMS with its spam type and reason code, and optionally with the
 * SpamRule that matched. Only spamType, reason and the nested SmsInMessage are parceled. spamRule
 * is left out, so a copy rebuilt by SpamSmsInfoCreator has a null rule.
 */
package com.daldato.optimizer.engine.antispam.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpamSmsInfo implements Parcelable {

    public int spamType;
    public int reason;
    public SmsInMessage spamSms;

    public SpamRule spamRule;

    public SpamSmsInfo(int spamType, int reason) {
        this.spamType = spamType;
        this.reason = reason;
    }

    public SpamSmsInfo(int spamType, int reason, SmsInMessage sms) {
        this.spamType = spamType;
        this.reason = reason;
        this.spamSms = sms;
    }

    SpamSmsInfo(Parcel in) {
        spamType = in.readInt();
        reason = in.readInt();
        // Uses SmsInMessage's class loader so the nested parcelable can be resolved; a null
        // spamSms written on the other side reads back as null.
        spamSms = in.readParcelable(SmsInMessage.class.getClassLoader());
    }

    public SpamSmsInfo(SpamRule rule, SmsInMessage sms) {
        // The rule-based constructor fixes reason at 59 and leaves spamType at its default of 0.
        this.reason = 59;
        this.spamRule = rule;
        this.spamSms = sms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SpamSmsInfo [spamType=" + spamType + ", reason=" + reason + ", spamSms="
                + spamSms + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spamType);
        dest.writeInt(reason);
        dest.writeParcelable(spamSms, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static final Creator<SpamSmsInfo> CREATOR = new SpamSmsInfoCreator();
}
