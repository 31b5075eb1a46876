package com.baidu.query.util;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

/**
 * The SIM and serving cell sent with every query: iccid, mcc, mnc, lac and cell id.
 */
public class TelephonyInfo {

    public String iccid;

    public String mcc;

    public String mnc;

    public int lac = -1;

    public int cid = -1;

    private TelephonyInfo() {
    }

    /**
     * Returns null when there is no telephony service or no registered network operator. Values
     * the app may not read (iccid, cell location) stay at their defaults.
     */
    public static TelephonyInfo get(Context context) {
        TelephonyManager manager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return null;
        }
        String operator = manager.getNetworkOperator();
        // mcc is 3 digits and mnc 2 or 3, for example "46000".
        if (operator == null || operator.length() < 5) {
            return null;
        }
        TelephonyInfo info = new TelephonyInfo();
        info.mcc = operator.substring(0, 3);
        info.mnc = operator.substring(3);
        try {
            info.iccid = manager.getSimSerialNumber();
        } catch (SecurityException e) {
            // Left null without the phone state permission.
        }
        try {
            CellLocation location = manager.getCellLocation();
            if (location instanceof GsmCellLocation) {
                info.lac = ((GsmCellLocation) location).getLac();
                info.cid = ((GsmCellLocation) location).getCid();
            }
        } catch (SecurityException e) {
            // Left at -1 without the location permission.
        }
        return info;
    }
}
