package com.baidu.wearsearchapp;

import android.content.Context;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

/**
 * Holds what the sign-in part of the app shares: the application context, the afinal database
 * and the afinal http client that the application hands over after init.
 */
public class SapiManager {

    public static FinalDb finalDb;

    public static FinalHttp httpClient;

    private static SapiManager instance;

    private Context context;

    public static synchronized SapiManager getInstance() {
        if (instance == null) {
            instance = new SapiManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
