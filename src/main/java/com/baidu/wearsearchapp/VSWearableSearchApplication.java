/*
 * Sets up process-wide services when the app starts: the image loader, a FinalDb database and a
 * FinalHttp client held in public static fields, and the SapiManager singleton, which receives the
 * same database and client through its own static fields. The application itself is stored in the
 * static instance field before anything else runs.
 */
package com.baidu.wearsearchapp;

import android.app.Application;
import android.content.Context;

import com.baidu.sapi2.b.a.e;
import com.baidu.sapi2.i;
import com.baidu.sapi2.j;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

public class VSWearableSearchApplication extends Application {

    public static Context instance;

    public static FinalDb finalDb = null;

    public static FinalHttp httpClient = null;

    private static VSWearableSearchApplication sharedInstance = null;

    private SapiManager sapiManager;

    @Override
    public final void onCreate() {
        // Assigned before super.onCreate, so the static context is already set while the rest of
        // startup runs.
        instance = this;
        super.onCreate();
        Context ctx = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ctx));

        finalDb = FinalDb.create(ctx);
        httpClient = new FinalHttp();
        sapiManager = SapiManager.getInstance();
        sapiManager.init(ctx);
        // The database and client created above are shared rather than duplicated: SapiManager
        // gets the very objects held in this class's static fields.
        SapiManager.finalDb = finalDb;
        SapiManager.httpClient = httpClient;

        i configBuilder = new i(this);
        configBuilder.a("ppdemo", "1", "YOUR_SAPI_APP_KEY")
                .a(com.baidu.sapi2.b.a.b.DOMAIN_ONLINE)
                .a(com.baidu.sapi2.b.a.c.DISABLED).a(
                new j(e.OFF, e.OFF, e.OFF))
                .a("file:///android_asset/sapi_theme/style.css").a(true)
                .a();
    }

    /**
     * The shared preferences file of the phone app's settings and its version check.
     */
    public static String getPrefsName() {
        return "wearsearchapp_prefs";
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
