/*
 * Turns local broadcasts into actions on the DataChangeService that this receiver was built with.
 * A control broadcast carries a command and a value in a bundle, and they go to
 * service.sendCommand. Each map-route, nearby or no-result broadcast is copied into a data item at
 * "/recognize_result" and put through the service's Wearable client. That item is tagged with a
 * command string, a timestamp and the service's current recognizeRequestId. The main-activity
 * broadcast starts or stops the handler's message-1 loop, and a resume or screen-on broadcast ends
 * the find-phone ring and tells the watch. Actions that match no branch are ignored.
 */
package com.baidu.wearsearchapp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.common.prefs.PreferenceHelper2;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

class ActionReceiver extends BroadcastReceiver {
    final DataChangeService service;

    ActionReceiver(DataChangeService service) {
        this.service = service;
    }

    /**
     * Reads apiClient, handler and recognizeRequestId from the service at receive time, so each
     * forwarded item carries the request id current when the broadcast arrives.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals("intent.action.controllwear")) {
            // A control broadcast without a "bundle" extra is dropped silently.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                String command = bundle.getString("command");
                // A missing "value" becomes an empty string, but a missing "command" is passed on
                // as null.
                String message = bundle.getString("value", "");
                service.sendCommand(command, message);
            }
        } else if (action.equals("intent.action.lbs_suggest_address")) {
            // Every watch-bound branch checks the connection first; when the client is down, the
            // data is only logged, not queued or retried.
            if (service.apiClient.isConnected()) {
                String jsonStr = intent.getStringExtra("key_lbs_route_suggest_json");
                // An absent flag reads as false.
                boolean isNodeToNode = intent.getBooleanExtra("key_lbs_route_is_node_to_node", false);
                // These branches and WearResultSender all write the same path, so each put
                // replaces the item there; the "command" field is what tells the messages apart.
                PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
                DataMap map = putDataMapRequest.getDataMap();
                map.putString("command", "command_lbs_suggest");
                // Ensure the data changes so that this message will get replicated
                map.putDouble("timestamp", System.currentTimeMillis());
                // The JSON text is forwarded unparsed, exactly as the broadcast carried it.
                map.putString("key_lbs_route_suggest_json", jsonStr);
                map.putBoolean("key_lbs_route_is_node_to_node", isNodeToNode);
                // 语音识别流水号
                map.putInt("recognize_response_id",service.recognizeRequestId);
                PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
                // The put is asynchronous and its result is not read, so this method returns
                // before the item is stored.
                Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);
            } else {
                Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
            }
        } else if (action.equals("intent.action.lbs_transit_result")) {
            if (service.apiClient.isConnected()) {
                String jsonStr = intent.getStringExtra("key_lbs_route_transit_json");
                boolean isNodeToNode = intent.getBooleanExtra("key_lbs_route_is_node_to_node", false);
                PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
                DataMap map = putDataMapRequest.getDataMap();
                map.putString("command", "command_lbs_transit_result");
                // Ensure the data changes so that this message will get replicated
                map.putDouble("timestamp", System.currentTimeMillis());
                map.putString("key_lbs_route_transit_json", jsonStr);
                map.putBoolean("key_lbs_route_is_node_to_node", isNodeToNode);
                // 语音识别流水号
                map.putInt("recognize_response_id",service.recognizeRequestId);
                PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
                Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);
            } else {
                Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
            }
        } else if (action.equals("intent.action.lbs_driving_result")) {
            if (service.apiClient.isConnected()) {
                String jsonStr = intent.getStringExtra("key_lbs_route_driving_json");
                boolean isNodeToNode = intent.getBooleanExtra("key_lbs_route_is_node_to_node", false);
                PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
                DataMap map = putDataMapRequest.getDataMap();
                map.putString("command", "command_lbs_driving_result");
                // Ensure the data changes so that this message will get replicated
                map.putDouble("timestamp", System.currentTimeMillis());
                map.putString("key_lbs_route_driving_json", jsonStr);
                map.putBoolean("key_lbs_route_is_node_to_node", isNodeToNode);
                // 语音识别流水号
                map.putInt("recognize_response_id",service.recognizeRequestId);
                PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
                Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);
            } else {
                Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
            }
        } else if (action.equals("intent.action.lbs_walking_result")) {
            if (service.apiClient.isConnected()) {
                String jsonStr = intent.getStringExtra("key_lbs_route_walking_json");
                boolean isNodeToNode = intent.getBooleanExtra("key_lbs_route_is_node_to_node", false);
                PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
                DataMap map = putDataMapRequest.getDataMap();
                map.putString("command", "command_lbs_walking_result");
                // Ensure the data changes so that this message will get replicated
                map.putDouble("timestamp", System.currentTimeMillis());
                map.putString("key_lbs_route_walking_json", jsonStr);
                map.putBoolean("key_lbs_route_is_node_to_node", isNodeToNode);
                // 语音识别流水号
                map.putInt("recognize_response_id",service.recognizeRequestId);
                PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
                Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);
            } else {
                Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
            }
        } else if (action.equals("intent.action.lbs_route_no_result")) {
            // 若是没有结果, 就直接通知手表端没有结果
            if (service.apiClient.isConnected()) {
                // No-result items carry only the command, the timestamp and the request id, with
                // no JSON payload.
                PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
                DataMap map = putDataMapRequest.getDataMap();
                map.putString("command", "command_lbs_route_no_result");
                // Ensure the data changes so that this message will get replicated
                map.putDouble("timestamp", System.currentTimeMillis());
                // 语音识别流水号
                map.putInt("recognize_response_id",service.recognizeRequestId);
                PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
                Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);
            } else {
                Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
            }
        } else if (action.equals("intent.action.lbs_nearby_result")) {
            // 发送到Wear
            if (service.apiClient.isConnected()) {
                // Nearby results carry no node-to-node flag, unlike the route branches.
                String jsonStr = intent.getStringExtra("key_lbs_nearby_json");
                PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
                DataMap map = putDataMapRequest.getDataMap();
                map.putString("command", "command_lbs_nearby_result");
                // Ensure the data changes so that this message will get replicated
                map.putDouble("timestamp", System.currentTimeMillis());
                map.putString("key_lbs_nearby_json", jsonStr);
                // 语音识别流水号
                map.putInt("recognize_response_id",service.recognizeRequestId);
                PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
                Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);
            } else {
                Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
            }
        } else if (action.equals("intent.action.nearby_no_result")) {
            // 发送到Wear
            if (service.apiClient.isConnected()) {
                PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
                DataMap map = putDataMapRequest.getDataMap();
                map.putString("command", "command_lbs_nearby_no_result");
                // Ensure the data changes so that this message will get replicated
                map.putDouble("timestamp", System.currentTimeMillis());
                // 语音识别流水号
                map.putInt("recognize_response_id",service.recognizeRequestId);
                PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
                Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);
            } else {
                Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
            }
        } else if (action.equals("intent.action.lbs_no_city_infomation")) {
            // 发送到Wear
            if (service.apiClient.isConnected()) {
                // VoiceRecognizer broadcasts this action when LbsManager has no city for a route
                // request.
                PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/recognize_result");
                DataMap map = putDataMapRequest.getDataMap();
                map.putString("command", "command_lbs_no_city_infomation");
                // Ensure the data changes so that this message will get replicated
                map.putDouble("timestamp", System.currentTimeMillis());
                // 语音识别流水号
                map.putInt("recognize_response_id",service.recognizeRequestId);
                PutDataRequest putDataRequest = putDataMapRequest.asPutDataRequest();
                Wearable.DataApi.putDataItem(service.apiClient, putDataRequest);
            } else {
                Log.e("AndroidPhonePhone DataChangeService", "No connection to wearable available!");
            }
        } else if (action.equals("intent.action.main_activity_in_out")) {
            // The broadcast itself carries no state; the resumed flag is read from preferences,
            // and a missing entry reads as false and stops the polling.
            boolean mainActivityResumed = PreferenceHelper2.getInstance().getBoolean("key_main_activity_is_resume", false);
            // 当activity才是resume状态轮询下，当activiy不是resume状态移除轮询
            if (mainActivityResumed) {
                // Message 1 makes ServiceHandler send device_info and queue itself again every 5
                // seconds, so this starts the polling loop.
                service.handler.sendEmptyMessage(1);
            } else {
                // Removing the pending message 1 breaks that self-rescheduling loop.
                service.handler.removeMessages(1);
            }
        } else if (action.equals("intent.action.activity_onresume")
                || action.equals(Intent.ACTION_SCREEN_ON)) {
            // An app resume and the screen turning on both end the find-phone alarm on the phone
            // and notify the watch with an empty value.
            service.stopFindPhoneRing();
            service.sendCommand("find_my_phone_over", "");
        }

    }
}
