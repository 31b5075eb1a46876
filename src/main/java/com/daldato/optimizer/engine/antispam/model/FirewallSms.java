/*
 * Parcelable record of a firewall SMS, holding its message fields plus blocking, interception,
 * source, reason, level and note details. The Parcel constructor and writeToParcel must read and
 * write the same fields in the same order. FirewallSmsCreator is the CREATOR that rebuilds
 * instances on the receiving side.
 */
package com.daldato.optimizer.engine.antispam.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 防火墙短信类
 */
public class FirewallSms implements Parcelable {
    /**
     * - 短信类型
     */
    public int type;

    /**
     * - 短信地址
     */
    public String address;

    /**
     * - 消息内容
     */
    public String body;

    /**
     * - 短信日期
     */
    public long date;

    /**
     * - 短信是否已读
     */
    public boolean read;

    /**
     * - 短信发送状态
     */
    public int status;

    /**
     * - 短信移动中心
     */
    public String serviceCenter;

    /**
     * - 短信发送时间
     */
    public long sendTime;

    /**
     * 接收到的该短信是否已经被阻止
     */
    public boolean blocked;

    public boolean intercepted;

    public String source, reason;

    public int level;

    public String note;

    public static final Creator<FirewallSms> CREATOR = new FirewallSmsCreator();

    /**
     * Private, so outside this class, instances come only from the package-private Parcel
     * constructor.
     */
    private FirewallSms() {
    }

    FirewallSms(Parcel in) {
        type = in.readInt();
        address = in.readString();
        body = in.readString();
        date = in.readLong();
        // Booleans travel as ints: 1 reads back as true and any other value as false.
        read = (in.readInt() == 1);
        status = in.readInt();
        serviceCenter = in.readString();
        sendTime = in.readLong();
        blocked = (in.readInt() == 1);
        intercepted = (in.readInt() == 1);
        source = in.readString();
        reason = in.readString();
        level = in.readInt();
        note = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(address);
        dest.writeString(body);
        dest.writeLong(date);
        dest.writeInt(read ? 1 : 0);
        dest.writeInt(status);
        // A null or empty service centre is written as an empty string, so a null serviceCenter
        // reads back as "" after a round trip.
        dest.writeString(TextUtils.isEmpty(serviceCenter) ? "" : serviceCenter);
        dest.writeLong(sendTime);
        dest.writeInt(blocked ? 1 : 0);
        dest.writeInt(intercepted ? 1 : 0);
        dest.writeString(source);
        dest.writeString(reason);
        dest.writeInt(level);
        dest.writeString(note);
    }

}
