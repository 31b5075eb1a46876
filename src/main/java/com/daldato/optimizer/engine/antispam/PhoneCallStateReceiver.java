/*
 * Catches outgoing-call broadcasts, remembers the dialled number in a static field and runs it
 * through the spam filter of the current antispam profile. Because the field is static, the last
 * number is shared across receiver instances and can be read through getPhoneNumber.
 */
package com.daldato.optimizer.engine.antispam;

import internal.AntispamProfile;
import internal.BuildFlags;
import internal.EngineLog;
import internal.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.daldato.optimizer.engine.antispam.model.MessageInfo;

/**
 * capture outgoing phone call state
 */
public class PhoneCallStateReceiver extends BroadcastReceiver {
    private static final boolean debug = BuildFlags.DEBUG;

    private static String mPhoneNumber = "";

    public static String getPhoneNumber() {
        return mPhoneNumber;
    }

    private void handleCall(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {

            // Overwritten on every outgoing call, even when the extra is missing, so it holds the
            // last dialled number or null.
            mPhoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            if (debug) {
                EngineLog.i("PhoneCallStateReceiver", "PhoneCallStateReceiver mPhoneNumber: "
                        + mPhoneNumber);
            }
            AntispamProfile profile = ServiceManager.getInstance(context).getProfile();

            // Without a profile or a number there is nothing to check.
            if (profile == null || TextUtils.isEmpty(mPhoneNumber)) {
                return;
            }
            SpamFilter filter = profile.getFilter();
            if (filter == null) {
                return;
            }

            // The filter's result is not used here.
            filter.check(new MessageInfo(mPhoneNumber, null, false, -1));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleCall(context, intent);
    }
}
