/*
 * Receives SMS broadcasts and hands the receiver itself, the intent and the constant 1 to
 * AntispamManager, which does all the handling.
 */
package com.daldato.optimizer.engine.antispam;

import internal.AntispamManager;
import internal.BuildFlags;
import internal.EngineLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SmsReceiver extends BroadcastReceiver {
    private static boolean debug = BuildFlags.DEBUG;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (debug) {
            EngineLog.d("SmsReceiver", "onReceive");
        }

        AntispamManager.getInstance(context).handleSms(this, intent, 1);
    }
}
