/*
 * Bridges recognition client events to a VoiceRecognizer. Status 4 and errors become callback
 * status codes, and status 10 and 5 carry partial and final result lists to handleResultList.
 * Status 5, 61440 and errors clear recognizing.
 */
package com.baidu.wearsearchapp.service;

import android.util.Log;

import com.baidu.voicerecognition.android.VoiceRecognitionClient;

/**
 * Maps client status events onto the owner's callback. Every delivery is gated on
 * owner.recognizing and on a callback being set.
 */
class VoiceStatusListener implements VoiceRecognitionClient.VoiceClientStatusChangeListener {
    final VoiceRecognizer owner;

    VoiceStatusListener(VoiceRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public void onClientStatusChange(int status, Object obj) {
        switch (status) {
            case 4:
                if (owner.recognizing && owner.callback != null)
                    owner.callback.onStatusChange(4);
                break;
            case 5:
                // 识别结束, obj=Results
                Log.d("time_stamp", "phone received last result " + System.currentTimeMillis());
                if (owner.recognizing && owner.callback != null)
                    owner.handleResultList(obj, true);
                // Cleared even when the result was not delivered, so later events for this session
                // are dropped.
                owner.recognizing = false;
                break;
            case 10:
                // 有部分识别结果, obj=Result
                if (owner.recognizing && owner.callback != null)
                    owner.handleResultList(obj, false);

                break;
            case 61440:
                // Clears the flag without notifying the callback.
                owner.recognizing = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkStatusChange(int status, Object obj) {
    }

    @Override
    public void onError(int errorType, int errorCode) {
        if (owner.recognizing && owner.callback != null)
            owner.callback.onStatusChange(errorCode);
        owner.recognizing = false;
        Log.d("oycstest", "onError + " + errorCode);
    }
}
