// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service of one side of the app. While it runs (onCreate to onDestroy) it is a node of the
 * in-process data layer under its own Context and receives the other side's data items and
 * messages on the main looper.
 */
public abstract class WearableListenerService extends Service
        implements DataApi.DataListener, MessageApi.MessageListener {

    @Override
    public void onCreate() {
        super.onCreate();
        LocalDataLayer.INSTANCE.register(this);
    }

    @Override
    public void onDestroy() {
        LocalDataLayer.INSTANCE.unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
