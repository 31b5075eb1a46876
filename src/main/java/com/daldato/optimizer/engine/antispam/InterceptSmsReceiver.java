/*
 * Decides, during an ordered broadcast of the process-SMS action, whether an incoming SMS should
 * be intercepted, and passes that decision along in the broadcast result. The first receiver has
 * no result data yet, so it asks AntispamManager and stores the decision in the result extras. A
 * later receiver finds result data, reads the stored flag and, when the SMS was not intercepted,
 * records it through AntispamManager.
 */
package com.daldato.optimizer.engine.antispam;

import internal.AntispamManager;
import internal.BuildFlags;
import internal.EngineLog;
import internal.SmsExtras;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.daldato.optimizer.engine.antispam.model.SpamSmsInfo;

public class InterceptSmsReceiver extends BroadcastReceiver {

    private static final boolean debug = BuildFlags.DEBUG_INTERCEPT;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (debug) {
            Log.d("InterceptSmsReceiver", "InterceptSmsReceiver onReceive ======== ");
        }
        boolean intercepted = false;

        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {

            // The SMS details come as a parcelable extra, read before the action check; it is null
            // if the sender left it out.
            final SpamSmsInfo smsInfo = intent.getParcelableExtra(SmsExtras.SMS_INFO_EXTRA);

            if ("com.daldato.optimizer.engine.action.ANTISPAM_PROCESS_SMS".equals(intent.getAction())) {
                if (debug) {
                    EngineLog.d("InterceptSmsReceiver",
                            "InterceptSmsReceiver onReceive action: action_dispatch_sms smsInfo: "
                                    + smsInfo);
                }
                // No result data means no earlier receiver has decided, so this one decides and
                // publishes the decision for the receivers after it.
                if (getResultData() == null) {
                    intercepted = AntispamManager.getInstance(context).shouldIntercept(smsInfo);

                    Bundle bundleData = new Bundle();
                    bundleData.putBoolean(SmsExtras.KEY_INTERCEPTED, intercepted);

                    setResult(Activity.RESULT_OK, SmsExtras.RESULT_DATA, bundleData);

                } else {
                    // Passing false means no extras bundle is created when none exists, hence the
                    // null check; without extras nothing is recorded.
                    Bundle resultExtras = this.getResultExtras(false);

                    if (resultExtras != null) {
                        intercepted = resultExtras.getBoolean(SmsExtras.KEY_INTERCEPTED, false);
                        if (!intercepted) {
                            AntispamManager.getInstance(context).record(smsInfo);
                        }

                        if (debug) {
                            Log.i("InterceptSmsReceiver", "InterceptSmsReceiver onReceive Bundle: "
                                    + intercepted);
                        }
                    }
                }
            }
        }
    }
}
