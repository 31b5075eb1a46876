/*
 * Drives a speech recognition session on the phone and turns its output into callbacks and map
 * searches. startRecognition configures the client and marks the session active when the start
 * succeeds, and feedAudio pushes audio only while the session is active. VoiceStatusListener
 * routes client events back into handleResultList. A partial result goes straight to the callback,
 * and a final result is read as JSON for its text and ps_search field. When that reading fails,
 * the text is tried as a route request and then as a nearby search, each handed to LbsManager.
 */
package com.baidu.wearsearchapp.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.baidu.voicerecognition.android.VoiceRecognitionConfig;
import com.baidu.wearsearchapp.LbsManager;
import com.baidu.wearsearchapp.util.Constants;
import com.common.util.ConnectivityHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRecognizer {
    /**
     * Equals 65536 + 1 = 65537; startRecognition reports it for any start failure code other than
     * 1.
     */
    private final int defaultErrorCode = 1 << 16 | 1;
    private final int secondaryErrorCode = 1 << 16 | 2;
    private Context context;
    private VoiceRecognitionClient client;

    /**
     * Set on a successful start and cleared by stopRecognition, and by VoiceStatusListener on the
     * final result, on status 61440 and on errors. It gates feedAudio and every callback delivery.
     */
    boolean recognizing = false;
    RecognizeCallback callback;

    /**
     * Keeps the application context, so the recognizer, the client and the LbsManager lookups do
     * not hold on to the caller's context.
     */
    public VoiceRecognizer(Context context) {
        this.context = context.getApplicationContext();
        initClient();
    }

    /**
     * Uses only the first entry of a list result; null, non-list or empty input is ignored. A
     * partial result is passed on as raw text with an empty psSearch. For a final result,
     * content.item[0] is the text, and result.json_res is itself a JSON string whose ps_search
     * becomes the payload. If any of these is missing, the JSONException sends the raw string on
     * to handleLbsResult.
     */
    void handleResultList(Object results, boolean islast) {
        if (null != results && results instanceof List) {
            List<?> rs = (List<?>) results;
            if (rs.size() > 0) {
                String res = rs.get(0).toString();
                if (!islast) {
                    callback.onResult(res, islast, "");
                } else {
                    try {
                        JSONObject resJsonObj = new JSONObject(res);
                        String txt = resJsonObj.getJSONObject("content").getJSONArray("item").getString(0);
                        String nluRes = resJsonObj.getJSONObject("result").getString("json_res");
                        JSONObject nluResJsonObj = new JSONObject(nluRes);
                        String psSearch = nluResJsonObj.getString("ps_search");
                        callback.onResult(txt, islast, psSearch);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handleLbsResult(res);
                    }
                }
            }
        }
    }

    /**
     * Tries three readings in turn. The first is a route between start and arrival places in the
     * current city. If start is missing, the inner catch retries as a route from the current
     * latitude and longitude to arrival. If that parsing also fails, its JSONException reaches the
     * outer catch, which tries poi_type for a nearby search; when even that fails, LbsManager is
     * reset and no callback is made.
     */
    private void handleLbsResult(String res) {
        try {
            // 导航
            try {
                JSONObject resJsonObj = new JSONObject(res);
                String txt = resJsonObj.getJSONObject("content").getJSONArray("item").getString(0);
                String lbsRes = resJsonObj.getJSONObject("result").getString("json_res");
                JSONObject lbsResJsonObj = new JSONObject(lbsRes);
                JSONObject lbsRes1 = lbsResJsonObj.getJSONObject("map").getJSONArray("results").getJSONObject(0);
                String startText = lbsRes1.getJSONObject("object").getString("start");
                String arrivalText = lbsRes1.getJSONObject("object").getString("arrival");
                String cityText = LbsManager.getInstance(context).getCity();
                // Both route readings need a city from LbsManager. Without one, no search runs,
                // and the broadcast makes ActionReceiver send command_lbs_no_city_infomation to
                // the watch.
                if (!TextUtils.isEmpty(cityText)) {
                    // 搜索路径
                    PlanNode startNode = PlanNode.withCityNameAndPlaceName(cityText, startText);
                    PlanNode arrivalNode = PlanNode.withCityNameAndPlaceName(cityText, arrivalText);
                    // The last argument is true for this named start and false for the
                    // current-location start below.
                    LbsManager.getInstance(context).searchRoute(Constants.LBS_ROUTE_TYPE_TRANSIT, cityText, startNode, arrivalNode, true);
                    // The text is reported as not last, so WearResultSender sends it without
                    // calling sendSearchResult.
                    callback.onResult(txt, false, "");
                } else {
                    Intent intent = new Intent("intent.action.lbs_no_city_infomation");
                    context.sendBroadcast(intent);
                }
            } catch (JSONException e) {
                JSONObject resJsonObj = new JSONObject(res);
                String txt = resJsonObj.getJSONObject("content").getJSONArray("item").getString(0);
                String lbsRes = resJsonObj.getJSONObject("result").getString("json_res");
                JSONObject lbsResJsonObj = new JSONObject(lbsRes);
                JSONObject lbsRes1 = lbsResJsonObj.getJSONObject("map").getJSONArray("results").getJSONObject(0);
                double curLat = LbsManager.getInstance(context).getLatitude();
                double curLon = LbsManager.getInstance(context).getLongitude();
                String arrivalText = lbsRes1.getJSONObject("object").getString("arrival");
                String cityText = LbsManager.getInstance(context).getCity();
                if (!TextUtils.isEmpty(cityText)) {
                    callback.onResult(txt, false, "");
                    PlanNode startNode = PlanNode.withLocation(new LatLng(curLat, curLon));
                    PlanNode arrivalNode = PlanNode.withCityNameAndPlaceName(cityText, arrivalText);
                    LbsManager.getInstance(context).searchRoute(Constants.LBS_ROUTE_TYPE_TRANSIT, cityText, startNode, arrivalNode, false);
                } else {
                    Intent intent = new Intent("intent.action.lbs_no_city_infomation");
                    context.sendBroadcast(intent);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // 查POI
            try {
                JSONObject resJsonObj = new JSONObject(res);
                String txt = resJsonObj.getJSONObject("content").getJSONArray("item").getString(0);
                String lbsRes = resJsonObj.getJSONObject("result").getString("json_res");
                JSONObject lbsResJsonObj = new JSONObject(lbsRes);
                JSONObject lbsRes1 = lbsResJsonObj.getJSONObject("map").getJSONArray("results").getJSONObject(0);
                String poiType = lbsRes1.getJSONObject("object").getString("poi_type");
                // The text is reported before the POI search starts, again as a non-final result.
                callback.onResult(txt, false, "");
                LbsManager.getInstance(context).searchPoi(poiType);
            } catch (JSONException e1) {
                e1.printStackTrace();
                LbsManager.getInstance(context).reset();
            }
        }
    }

    private void initClient() {
        client = VoiceRecognitionClient.getInstance(context);
        client.setTokenApis("YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    public void startRecognition() {
        Log.d("time_stamp", "phone start Recognize " + System.currentTimeMillis());
        VoiceRecognitionConfig config = new VoiceRecognitionConfig(2552);
        config.setSearchUrl("http://vse.baidu.com/echo.fcgi");
        config.enableVoicePower(false);
        config.setResourceType(19);
        config.setProp(10005);
        config.setUseDefaultAudioSource(false);
        // Location is attached only when LbsManager returns parameters; null leaves the config
        // without one.
        String locParams = LbsManager.getInstance(context).getLocationParams();
        if (null != locParams) {
            config.setLocation(locParams);
        }
        // Compression is turned off only on Wi-Fi and left at the config default otherwise.
        if (ConnectivityHelper.getInstance().isWifi(context)) {
            // 如果是WIFI网络
            config.setmEnableCompress(false);
        }
        config.enableNLU();
        config.setSampleRate(16000);
        // Each session gets a new VoiceStatusListener that points back at this recognizer's shared
        // recognizing and callback fields.
        int result = client.startVoiceRecognition(new VoiceStatusListener(this), config);
        if (0 == result) {
            // recognize started
            recognizing = true;
        }
        // Start failures are reported only when a callback is set. Code 1 passes through
        // unchanged, and any other nonzero code, for example 3, becomes 65537.
        if (0 != result && callback != null) {
            switch (result) {
                case 1:
                    callback.onStatusChange(result);
                    break;
                default:
                    callback.onStatusChange(defaultErrorCode);
                    break;
            }
        }

    }

    public void setCallback(RecognizeCallback callback) {
        this.callback = callback;
    }

    /**
     * Audio is dropped unless a session is active; otherwise len bytes from offset 0 are
     * forwarded.
     */
    public void feedAudio(byte[] data, int len) {
        if (null != client && null != data && recognizing) {
            client.feedAudioBuffer(data, 0, len);
        }
    }

    public void stopRecognition() {
        // Cleared before the client is stopped, so VoiceStatusListener no longer forwards any
        // event that arrives after this call.
        recognizing = false;
        client.stopVoiceRecognition();
    }

    public void finishSpeaking() {
        // Unlike stopRecognition, this leaves recognizing true, so the final result that follows
        // can still reach the callback.
        client.speakFinish();
    }

}
