package com.baidu.wearsearchapp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;

import com.baidu.wearsearchapp.util.RecorderManager;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

/**
 * The watch service's receiver: hands the watch screens' broadcasts on to the phone through the
 * service's senders, starts and stops the recording, and turns the wrist sensor off while the
 * screen is off.
 */
class WearActionReceiver extends BroadcastReceiver {
    final WearDataChangedService service;

    WearActionReceiver(WearDataChangedService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (service.sensorRegistered) {
                service.sensorManager.unregisterListener(service.sensorListener);
                service.sensorRegistered = false;
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (!service.sensorRegistered) {
                service.sensorManager.registerListener(service.sensorListener,
                        service.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), 100000);
                service.sensorRegistered = true;
            }
        } else if ("action_open_url_on_phone".equals(action)) {
            service.sendOpenUrl(intent.getStringExtra("open_url"));
        } else if ("action_call_number_on_phone".equals(action)) {
            service.sendCallOnPhone(intent.getStringExtra("call_number"));
        } else if ("action_activity_state_changed".equals(action)) {
            service.sendActivityState(intent.getBundleExtra("bundle"));
        } else if ("action_result_fragment_show".equals(action)) {
            service.sendFragmentShow(intent.getBundleExtra("bundle"));
        } else if ("intent.action.search_on_phone".equals(action)) {
            service.sendLbsRouteRequest(intent.getBundleExtra("bundle"));
        } else if ("intent.action.app_list_show".equals(action)) {
            // The page the list was left on; the phone counts pages 1 to 5 and groups the rest.
            service.sendCommandWithValue("app_list_show",
                    intent.getIntExtra("intent.action.app_list_page", 0));
        } else if ("intent.action.start_record".equals(action)) {
            startRecord();
        } else if ("intent.action.stop_record".equals(action)) {
            // A cancel also ends the recognition on the phone; a plain stop lets the queued audio
            // and the speak finish go out first.
            if (intent.getBooleanExtra("key_stop_record_need_stop_recognize", false)) {
                service.stopPcmRecording();
                sendRecognizeStart("cancel_recognize_on_phone");
            }
        } else if ("intent.action.speak_finish".equals(action)) {
            service.handler.sendEmptyMessage(WearDataChangedService.msgSpeakFinish);
        } else if (action != null && action.startsWith("intent.action.")) {
            // find_my_phone, find_my_phone_stop, find_my_phone_ring, tool_bar_show, tools_light,
            // tools_setting and tools_find_phone go to the phone under their own names.
            service.sendCommand(action.substring("intent.action.".length()));
        }
    }

    /**
     * Starts the microphone, then asks the phone to start recognising under the current request
     * id; the result of the start goes back to the recognise screen.
     */
    private void startRecord() {
        // The queue is reset before the recorder's thread can hand in its first chunk.
        service.startPcmRecording();
        int result = RecorderManager.getInstance().start();
        if (result == RecorderManager.STATUS_START_RECORD_SUCESS) {
            sendRecognizeStart("start_recognize_on_phone");
        }
        Intent resultIntent = new Intent("intent.action.start_record_result");
        resultIntent.putExtra("key_start_record_result", result);
        resultIntent.setPackage(service.getPackageName());
        service.sendBroadcast(resultIntent);
    }

    private void sendRecognizeStart(String command) {
        PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize_start");
        putRequest.getDataMap().putString("command", command);
        putRequest.getDataMap().putInt("recognize_request_id", service.responseId);
        putRequest.getDataMap().putLong("current time", System.currentTimeMillis());
        Wearable.DataApi.putDataItem(service.apiClient, putRequest.asPutDataRequest());
    }
}
