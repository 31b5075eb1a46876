/*
 * Forwards phone call-state changes to the service only while the preference "useincallshowonffo"
 * equals "on"; when it is unset it reads as "off" and nothing is sent. The state goes to
 * service.sendCallStateChanged with the real incoming number. When the test-number preference
 * holds a non-empty string, that string is sent in place of the real number.
 */
package com.baidu.wearsearchapp.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.common.prefs.PreferenceHelper2;

class CallStateListener extends PhoneStateListener {

    final DataChangeService service;

    CallStateListener(DataChangeService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        String incallShow = PreferenceHelper2.getInstance().getString("useincallshowonffo", "off");
        if (incallShow.equals("on")) {
            String numberTest = PreferenceHelper2.getInstance().getString("key_number_test_text", "");
            // 设置一个测试用的来电号码，以便测试
            if (numberTest.isEmpty()) {
                service.sendCallStateChanged(state, incomingNumber);
            } else {
                service.sendCallStateChanged(state, numberTest);
            }
        }
        // The per-state cases do nothing; all forwarding happens above, before this switch.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // 电话等待接听, 振铃
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // 当前接通电话
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // 电话闲置
                break;
            default:
                break;
        }
    }
}
