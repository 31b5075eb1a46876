/*
 * Parcelable SMS message holding an id, body, address, date, read flag and service centre. Only
 * those six fields cross a parcel. type and publicLocation are not written, so a copy rebuilt by
 * SmsInMessageCreator holds type 0 and a null publicLocation.
 */
package com.daldato.optimizer.engine.antispam.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短信类
 */
public class SmsInMessage implements Parcelable {
    /**
     * - 短信序号
     */
    public long id;

    /**
     * - 消息内容
     */
    public String body;

    /**
     * - 短信地址
     */
    public String address;

    /**
     * - 短信日期
     */
    public long date;

    /**
     * - 短信是否已读
     */
    public boolean read;

    /**
     * - 短信类型
     */
    public int type;

    /**
     * - 短信移动中心
     */
    public String serviceCenter;

    public SmsInMessage() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    SmsInMessage(Parcel in) {
        id = in.readLong();
        body = in.readString();
        address = in.readString();
        date = in.readLong();
        read = (in.readInt() == 1);
        serviceCenter = in.readString();

    }

    /**
     * Builds a message from just an address and a body; the other fields keep their defaults.
     */
    public SmsInMessage(String address, String body) {
        this.address = address;
        this.body = body;
    }

    private String publicLocation;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SmsMessage [id=" + id + ", body=" + body + ", address=" + address
                + ", date=" + date + ", read=" + read + ", service_center=" + serviceCenter
                + ", publicLocation=" + publicLocation + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(body);
        dest.writeString(address);
        dest.writeLong(date);
        dest.writeInt(read ? 1 : 0);
        dest.writeString(serviceCenter);
    }

    public static final Creator<SmsInMessage> CREATOR = new SmsInMessageCreator();
}
