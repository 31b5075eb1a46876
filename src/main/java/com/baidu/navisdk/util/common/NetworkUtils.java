/*
 * Reads the active network through ConnectivityManager and TelephonyManager to report whether a
 * connection exists, a numeric network-mode code, the current APN name and, for wap-style APNs, a
 * proxy host and port. ChangeGprsConnect writes its result into the shared static fields
 * mUseProxy, mProxyHost and mProxyPort rather than returning it, so callers read those fields
 * after calling it. Both it and getCurrentApnName branch on mWifiState, and with its default of -1
 * a Wi-Fi network takes neither the no-proxy nor the APN path. Each lookup swallows exceptions
 * from fetching the system service and treats a missing or unavailable network as giving no
 * result.
 */
package com.baidu.navisdk.util.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.telephony.TelephonyManager;

public class NetworkUtils {
	
    /**
     * Does no work and always returns true.
     */
    public static boolean initConnectState() {
		return true;
	}

    public static int mConnectState;
    
	/**
     * 不能联网
     */
    public static final int NETYPE_UNKNOWN = 0;
    
    /**
     * 2G网络
     */
    public static final int NETYPE_2G = 2;
    
    /**
     * 3G网络
     */
    public static final int NETYPE_3G = 3;
    
    /**
     * 4G网络
     */
    public static final int NETYPE_4G = 4;
    
    /**
     * WiFi网络
     */
    public static final int NETYPE_WIFI = 1;
    
    /**
     * 移动2G网络
     */
    public static final int NETYPE_MOBILE_UNICOM_2G = 6;
    
    /**
     * 联通3G网络
     */
    public static final int NETYPE_UNICOM_3G = 9;
    
    /**
     * 移动3G网络
     */
    public static final int NETYPE_MOBILE_3G = 8;
    
    /**
     * 电信2G网络
     */
    public static final int NETYPE_TELECOM_2G = 5;
    
    /**
     * 电信3G网络
     */
    public static final int NETYPE_TELECOM_3G = 7;

    /**
     * 移动未知4G网络
     */
    public static final int NETYPE_4G_UNKNOWN = 10;

	/**
	 * Read as 1 for Wi-Fi needing no proxy and 0 for Wi-Fi using the mobile APN settings; any
	 * other value, including the default -1, leaves Wi-Fi handling out of both methods.
	 */
	public static int mWifiState = -1;// 系统所设置的wifi代理状态
	/**
	 * Only meaningful together with mProxyHost and mProxyPort, which keep their previous values
	 * whenever this is false.
	 */
	public static boolean mUseProxy = false;// 需要使用用代理，对wifi与mobile都有效
    public static String mProxyHost = "";
    public static int mProxyPort = 0;
    /**
     * Sets the proxy fields from the active network: Wi-Fi with mWifiState 1 clears the flag,
     * while mobile or Wi-Fi with mWifiState 0 matches the APN name, or the system default proxy
     * when no name is reported. Other type names, or Wi-Fi with any other mWifiState, change
     * nothing, so earlier values remain.
     */
    public static void ChangeGprsConnect(Context context) {
        ConnectivityManager cm = null;
        NetworkInfo ni = null;
        try {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                ni = cm.getActiveNetworkInfo();
            }
        } catch (Exception e) {
        }
        // With no network, or one that is not available, all three proxy fields are left
        // untouched.
        if (ni != null && ni.isAvailable()) {
            String tmptypename = ni.getTypeName();
            String typeName = tmptypename.toLowerCase();
            if (typeName.equals("wifi") && 1 == mWifiState) {// 不需要使用用代理
                mUseProxy = false;
            } else if (typeName.equals("mobile")
                    || (typeName.equals("wifi") && mWifiState == 0)) {
                // case 1：3g联网(cmnet或cmwap/uninet或uniwap/ctnet或ctwap/3gnet或3gwap)
                // case 2：使用了wifi(使用wifi时，优先使用3g网络参数)
                String apnname = ni.getExtraInfo();
                // Reset before matching so an APN name that fits no prefix ends with no proxy,
                // while host and port still hold whatever they had.
                mUseProxy = false;// 默认情况下使用不使用代理
                // 有些机器的extra name为空,这种情况使用Proxy类获取代理
                if (apnname != null) {
                    // Lower-casing makes the prefix checks case-insensitive, and startsWith lets
                    // names with extra suffixes still match.
                    apnname = apnname.toLowerCase();
                    // 使用代理的情况:
                    if (apnname.startsWith("cmwap")
                            || apnname.startsWith("uniwap")
                            || apnname.startsWith("3gwap")) {
                        mProxyHost = "10.0.0.172";
                        mProxyPort = 80;
                        mUseProxy = true;
                    } else if (apnname.startsWith("ctwap")) {
                        mProxyHost = "10.0.0.200";
                        mProxyPort = 80;
                        mUseProxy = true;
                    }
                    else {
                        if (apnname.startsWith("cmnet")
                                || apnname.startsWith("uninet")
                                || apnname.startsWith("ctnet")
                                || apnname.startsWith("3gnet")) {
                            //直接使用
                            mUseProxy = false;
                        }
                    }
                } else {
                    // extra name为空时的处理
                    String proxyHost = Proxy.getDefaultHost();
                    // Fallback for devices whose extra info is null: only the two known proxy
                    // hosts turn the proxy on; the first keeps the reported port, the second is
                    // forced to port 80. Any other host leaves the flag false.
                    int proxyPort = Proxy.getDefaultPort();
                    if (proxyHost != null && proxyHost.length() > 0) {
                        // Trimmed so a host string padded with whitespace still matches.
                        if ("10.0.0.172".equals(proxyHost.trim())) {
                            mProxyHost = "10.0.0.172";
                            mProxyPort = proxyPort;
                            mUseProxy = true;
                        } else if ("10.0.0.200".equals(proxyHost.trim())) {
                            mProxyHost = "10.0.0.200";
                            mProxyPort = 80;
                            mUseProxy = true;
                        }
                    }
                }
            }
        }
    }
	
    /**
     * Uri of the preferred APN.
     */
    final static Uri preferApnUri = Uri
            .parse("content://telephony/carriers/preferapn");


    /**
     * Get current apn parameters.
     *
     * @param context Context used to query.
     * @return name, proxy and port; all null on error.
     */
    public static String[] getCurrentApnInUse(Context context) {
        // Queries the preferred-APN provider for four columns; since column 0 is _id, indices 1 to
        // 3 give apn, proxy and port. The result always has three elements.
        ContentResolver resolver = context.getContentResolver();
        Cursor cr = null;
        try {
            cr = resolver.query(preferApnUri, new String[]{"_id", "apn",
                    "proxy", "port"}, null, null, null);
            if (cr == null) {
                return new String[]{null, null, null};
            }
            String apn = null;
            String ip = null;
            String port = null;
            cr.moveToFirst();
            // For an empty cursor moveToFirst finds no row and isAfterLast is true, so three nulls
            // are returned.
            if (!cr.isAfterLast()) {
                apn = cr.getString(1);
                ip = cr.getString(2);
                port = cr.getString(3);
            }
            try {
                if (cr != null) {
                    cr.close();
                }
            } catch (Exception e) {
            }
            return new String[]{apn, ip, port};
        } catch (Exception e) {
            // Any exception during the query or read closes the cursor and falls through to the
            // all-null result.
            if (cr != null) {
                try {
                    cr.close();
                } catch (Exception e1) {
                }
            }
        }
        return new String[]{null, null, null};
    }

    /**
     * Wi-Fi with mWifiState 0 takes the preferred APN's name from getCurrentApnInUse; Wi-Fi with
     * any other state gives null; other network types give the NetworkInfo extra info, which may
     * itself be null.
     */
    public static String getCurrentApnName(Context context) {
        String apnname = null;
        ConnectivityManager cm = null;
        NetworkInfo ni = null;
        try {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                ni = cm.getActiveNetworkInfo();
            }
        } catch (Exception e) {
        }
        if (ni != null && ni.isAvailable()) {
            String tmptypename = ni.getTypeName();
            String typeName = tmptypename.toLowerCase();
            if (typeName.equals("wifi")) {
                if (1 != mWifiState) {
                    if (mWifiState == 0) {
                        String[] apn = NetworkUtils.getCurrentApnInUse(context);
                        apnname = apn[0];
                    }
                }
            } else {
                apnname = ni.getExtraInfo();
            }
        }
        return apnname;
    }

	/**
	 * Returns the mode code as a decimal string: Wi-Fi gives "1", HSDPA gives "8", and no active
	 * network gives "0". Mobile network types not listed below keep NETYPE_UNKNOWN, so they also
	 * give "0".
	 */
	public static String getCurrentNetMode(Context context) {
		ConnectivityManager cm = null;
		NetworkInfo ni = null;
		try {
			cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				ni = cm.getActiveNetworkInfo();
			}
		} catch (Exception e) {
		}
		int netMode = NETYPE_UNKNOWN;
		if (ni != null) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                netMode = NETYPE_WIFI;
            } else {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                int network = tm.getNetworkType();
                if (network == TelephonyManager.NETWORK_TYPE_GPRS ||
                        network == TelephonyManager.NETWORK_TYPE_EDGE) {   // GPRS,  EDGE
                    netMode = NETYPE_MOBILE_UNICOM_2G;
                } else if (network == TelephonyManager.NETWORK_TYPE_UMTS ||
                        network == TelephonyManager.NETWORK_TYPE_HSUPA ||
                        network == TelephonyManager.NETWORK_TYPE_HSPA) { // UMTS, HSUPA, HSPA
                    netMode = NETYPE_UNICOM_3G;
                } else if (network == TelephonyManager.NETWORK_TYPE_CDMA) { // CDMA
                    netMode = NETYPE_TELECOM_2G;
                } else if (network == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                        network == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                        network == TelephonyManager.NETWORK_TYPE_1xRTT) { // EVDO_0, EVDO_A, 1xRTT
                    netMode = NETYPE_TELECOM_3G;
                } else if (network == TelephonyManager.NETWORK_TYPE_HSDPA) { // HSDPA
                    netMode = NETYPE_MOBILE_3G;
                } else if (network == TelephonyManager.NETWORK_TYPE_IDEN) { // IDEN
                    netMode = NETYPE_2G;
                }
            }
        }
		return Integer.toString(netMode);
	}

	/**
	 * Returns false for a null context, a missing ConnectivityManager or no active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
	    if (context == null) {
	        return false;
	    }
	    
	    ConnectivityManager manager = null;
	    try {
	        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    } catch (Exception e) {
	    }
	    
	    if (manager == null) {
	        LogUtil.e("NetworkUtils", "ConnectivityManager is null");
	        
	        return false;
	    }
	    
	    // Uses isConnected, which is stricter than the isAvailable check in the other methods: a
	    // network can be available yet not connected.
	    NetworkInfo networkinfo = manager.getActiveNetworkInfo();
	    if (networkinfo != null) {
	        return networkinfo.isConnected();
	    } else {
	        LogUtil.e("NetworkUtils", "No Connected\uff01");
	        
	        return false;
	    }
	}
}
