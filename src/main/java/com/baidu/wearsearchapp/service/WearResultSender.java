/*
 * Sends recognition output from VoiceRecognizer to the watch through the service's Wearable
 * client. Status codes and recognized text are each written as a data item at "/recognize_result",
 * with their own command name and the service's current recognizeRequestId. A final text also
 * triggers service.sendSearchResult with its psSearch payload. When there is no connection, the
 * output is only logged.
 */
package com.baidu.wearsearchapp.service;

import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

class WearResultSender implements RecognizeCallback {
    final DataChangeService service;

    WearResultSender(DataChangeService service) {
        this.service = service;
    }

    @Override
    public void onStatusChange(int status) {
        // Status values include the client's raw error codes and VoiceRecognizer's 65537 for start
        // failures.
        if (service.apiClient.isConnected()) {

            PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
            DataMap map = putDataMapRequest.getDataMap();
            map.putString("command", "recognize_status_change");

            // Unlike onResult, no timestamp is added here, so the same status repeated with the
            // same request id gives identical map contents.
            map.putInt("status_value", status);
            // 语音识别流水号
            map.putInt("recognize_response_id",service.recognizeRequestId);
            PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
            Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);
        } else {
            Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
        }
    }

    @Override
    public void onResult(String text, boolean isLast, String psSearch) {
        if (service.apiClient.isConnected()) {
            PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
            DataMap map = putDataMapRequest.getDataMap();
            map.putString("command", "voicetext");
            // Ensure the data changes so that this message will get replicated
            map.putDouble("timestamp", System.currentTimeMillis());
            map.putBoolean("lastresult", isLast);
            map.putString("result", text);
            // 语音识别流水号
            map.putInt("recognize_response_id",service.recognizeRequestId);
            PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
            Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);

            if (isLast) {
                // Only a final result starts the search; partial texts and the LBS texts arrive
                // with isLast false and stop here. Because this sits inside the connection check,
                // no search is requested while the watch is disconnected.
                service.sendSearchResult(psSearch, text);
            }
        } else {
            Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
        }
    }
}
