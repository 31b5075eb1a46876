// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Service of one side of the app. While it runs (onCreate to onDestroy) it is a node of the
 * in-process data layer under its own Context and receives the other side's data items and
 * messages on the main looper.
 *
 * <p>On two devices a service's broadcasts stay on its own device. Here both sides share one
 * process, so a broadcast this service sends carries its side, and receivers the other side's
 * service registered do not get it; broadcasts of screens and other senders reach both as before.
 */
public abstract class WearableListenerService extends Service
        implements DataApi.DataListener, MessageApi.MessageListener {

    /** Extra naming the service side that sent a broadcast. */
    private static final String EXTRA_SENDING_SIDE =
            "com.google.android.gms.wearable.SENDING_SIDE";

    /** The receivers registered through this service, each with its side-keeping wrapper. */
    private final Map<BroadcastReceiver, BroadcastReceiver> sideReceivers =
            new HashMap<BroadcastReceiver, BroadcastReceiver>();

    @Override
    public void sendBroadcast(Intent intent) {
        super.sendBroadcast(new Intent(intent).putExtra(EXTRA_SENDING_SIDE, getClass().getName()));
    }

    @Override
    public Intent registerReceiver(final BroadcastReceiver receiver, IntentFilter filter) {
        BroadcastReceiver wrapper = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String side = intent.getStringExtra(EXTRA_SENDING_SIDE);
                String own = WearableListenerService.this.getClass().getName();
                if (side == null || side.equals(own)) {
                    receiver.onReceive(context, intent);
                }
            }
        };
        sideReceivers.put(receiver, wrapper);
        return super.registerReceiver(wrapper, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastReceiver wrapper = sideReceivers.remove(receiver);
        super.unregisterReceiver(wrapper != null ? wrapper : receiver);
    }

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
