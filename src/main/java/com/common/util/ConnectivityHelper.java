/*
 * Stateless checks on the network that ConnectivityManager reports as active. Both methods answer
 * false when the service or an active network is missing.
 */
package com.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connection, and whether it is Wi-Fi.
 */
public class ConnectivityHelper {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ConnectivityHelper instance = new ConnectivityHelper();

    public static ConnectivityHelper getInstance() {
        return instance;
    }

    private NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile network gives false here but true from isNetworkAvailable.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
