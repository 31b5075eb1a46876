/*
 * Records user interaction events as JSON reports and uploads them to the server. Each public
 * report method builds a payload with a fixed numeric type code, inserts it as one row in the
 * report table, then reads every pending row and posts them together as one JSON array. As a
 * result, earlier reports that failed to upload are resent with the next event. Rows are deleted
 * by id only after the server answers with status 200 in its responseHeader. Uploading runs on the
 * calling thread and may sleep between retries.
 */
package com.baidu.query.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.query.DebugLog;
import com.baidu.query.db.Database;
import com.baidu.query.db.ReportTable;
import com.baidu.query.util.AppConfig;
import com.baidu.query.util.HttpClient;
import com.baidu.query.util.NetworkUtils2;

import java.util.ArrayList;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AntiSpamReporter {
    private static AntiSpamReporter instance;
    /**
     * Read from AppConfig.debug once, when the class is initialized; it only controls log output.
     */
    private static final boolean enabled;

    static {
        enabled = AppConfig.debug;
    }

    private Context appContext;

    /**
     * Stores the application context so the singleton keeps no Activity alive; this context is
     * handed to every database and network helper.
     */
    private AntiSpamReporter(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Synchronized lazy creation; the context argument matters only on the first call.
     */
    public static synchronized AntiSpamReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AntiSpamReporter(context);
        }

        return instance;
    }

    /**
     * Builds a where clause from the row ids; for example, ids "3" and "7" give "_id IN (3,7)".
     */
    private void deleteReports(Context context, ArrayList<String> ids) {
        String joined = TextUtils.join(",", ids);
        String where = "_id IN (" + joined + ")";
        if (enabled)
            Log.i("AntiSpamReporter","where : " + where);
        Database.getInstance(context).delete(ReportTable.TABLE, where, null);
    }

    /**
     * Stores one row per report, holding the payload's JSON text in the data column.
     */
    private void saveReport(Context context, JSONObject json) {
        ContentValues values = new ContentValues(1);
        values.put("data", json.toString());
        Database.getInstance(context).insert(ReportTable.TABLE, values);
    }

    /**
     * 将统计数据上传服务器
     */
    private boolean sendReports(Context context, ReportData data) {
        // Returns true when the server accepted the batch or there was nothing to send, and false
        // when offline or after failed attempts. uploadPending ignores this result, since rows
        // stay in the table until they are deleted.
        boolean result = false;

        if (!NetworkUtils2.isConnected(context)) {
            if (enabled) Log.i("AntiSpamReporter", "net work error");
        } else if (data != null) {
            if (enabled) Log.i("AntiSpamReporter", "report:" + data.jsonData.toString());
            int retryNum = 0;
            // Makes up to three attempts. A non-200 status or an unreadable reply is logged and
            // followed by a 5-second sleep, so a batch that fails every time blocks the thread for
            // about 15 seconds. Any other exception, including an interrupt during the sleep, ends
            // the loop at once.
            while (retryNum < 3) {
                retryNum++;
                try {
                    try {
                        JSONObject json = HttpClient.post(context, data.jsonData);
                        if (enabled) Log.i("AntiSpamReporter", "report response:" + json.toString());
                        if (json.getJSONObject("responseHeader").getInt("status") == HttpStatus.SC_OK) {
                            result = true;
                            if (enabled) Log.i("AntiSpamReporter", "report ok");
                            // Deletion happens only after success, so a failed upload leaves the
                            // rows for the next call.
                            deleteReports(context, data.ids);
                            break;
                        }
                    } catch (JSONException e) {
                        DebugLog.logError(e);
                    }

                    if (enabled) Log.i("AntiSpamReporter", "report fail retry " + retryNum);
                    Thread.sleep(5 * 1000);
                } catch (Exception e) {
                    DebugLog.logError(e);
                    break;
                }
            }
        } else {
            if (enabled) Log.i("AntiSpamReporter", "report data null");
            result = true;
        }

        return result;
    }

    /**
     * Search-result click payload: the poi object under "pois" with type 31, or null if a JSON put
     * fails.
     */
    private JSONObject buildPoiReport(JSONObject poi) {
        JSONObject result = new JSONObject();

        try {
            result.put("pois", poi);
            result.put("type", 31);
        } catch (JSONException e) {
            DebugLog.logError(e);
            result = null;
        }

        return result;
    }

    /**
     * Detail-page call payload: the poi, the dialled phone and type 29.
     */
    private JSONObject buildPhoneReport(JSONObject poi, String phone) {
        JSONObject result = new JSONObject();

        try {
            result.put("pois", poi);
            result.put("phone", phone);
            result.put("type", 29);
        } catch (JSONException e) {
            DebugLog.logError(e);
            result = null;
        }

        return result;
    }

    /**
     * Changes the caller's object in place and returns it. A single "poi" object becomes a
     * one-element array under "pois", and a single "reports" object is wrapped in a one-element
     * array under the same key. Then type 26 is added, with "call" set to 1 when callState is true
     * and 2 otherwise. Example: {"poi":{...}} with true becomes
     * {"pois":[{...}],"type":26,"call":1}.
     */
    private JSONObject buildCallReport(boolean callState, JSONObject data) {
        try {
            if (data.has("poi")) {
                // Precondition: the value under "poi", and later the one under "reports", must be
                // a JSON object for these casts to succeed.
                JSONObject json = (JSONObject) data.remove("poi");
                JSONArray array = new JSONArray();
                array.put(json);
                data.put("pois", array);
            }
            if (data.has("reports")) {
                JSONObject json = (JSONObject) data.remove("reports");
                JSONArray array = new JSONArray();
                array.put(json);
                data.put("reports", array);
            }
            data.put("type", 26);
            data.put("call", callState ? 1 : 2);
        } catch (JSONException e) {
            DebugLog.logError(e);
            data = null;
        }
        return data;
    }

    /**
     * Gathers every row of the report table into one batch, pairing each row id with its parsed
     * payload in the same order.
     */
    private void uploadPending(Context context) {
        Cursor cursor = Database.getInstance(context).query(ReportTable.TABLE,
                new String[]{"_id", "data"}, null, null, null);
        if (cursor != null) {
            ReportData data;
            JSONArray array = new JSONArray();
            ArrayList<String> ids = new ArrayList<String>(cursor.getCount());
            try {
                // An empty table returns here, and the finally block still closes the cursor.
                if (!cursor.moveToFirst()) {
                    return;
                }
                do {
                    ids.add(cursor.getString(0));
                    // A row whose text is not valid JSON aborts the whole batch, so nothing is
                    // sent and every row stays in the table.
                    JSONObject json = new JSONObject(cursor.getString(1));
                    array.put(json);
                } while (cursor.moveToNext());

                data = new ReportData(ids, array);
                sendReports(context, data);
            } catch (JSONException e) {
                DebugLog.logError(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Ad and coupon clicks share type 30 and are told apart by "label", with "index" holding the
     * clicked item's position.
     */
    private JSONObject buildAdReport(int position, JSONObject json) {
        JSONObject result = new JSONObject();

        try {
            result.put("pois", json);
            result.put("type", 30);
            result.put("label", "ad");
            result.put("index", position);
        } catch (JSONException e) {
            DebugLog.logError(e);
            result = null;
        }

        return result;
    }
    private JSONObject buildCouponReport(int position, JSONObject json) {
        JSONObject result = new JSONObject();

        try {
            result.put("pois", json);
            result.put("type", 30);
            result.put("label", "coupon");
            result.put("index", position);
        } catch (JSONException e) {
            DebugLog.logError(e);
            result = null;
        }

        return result;
    }

    /**
     * Every public report method follows the same order: build the payload, store it, then upload
     * the whole backlog.
     */
    public void reportAdClick(int position, JSONObject poi) {
        JSONObject json = buildAdReport(position, poi);
        saveReport(appContext, json);
        uploadPending(appContext);
    }

    public void reportClickSearchItem(JSONObject poi) {
        JSONObject json = buildPoiReport(poi);
        saveReport(appContext, json);
        uploadPending(appContext);
    }


    /**
     * 详情页电话事件统计
     *
     * @param poi
     * @param phone
     */
    public void reportDetailPageCall(JSONObject poi, String phone) {
        JSONObject json = buildPhoneReport(poi, phone);
        saveReport(appContext, json);
        uploadPending(appContext);
    }

    /**
     * Layer点击统计
     *
     * @param data
     * @param callState
     */
    public void reportWindowShowInfo(boolean callState, JSONObject data) {
        JSONObject json = buildCallReport(callState, data);
        saveReport(appContext, json);
        uploadPending(appContext);
    }

    public void reportCouponClick(int position, JSONObject poi) {
        JSONObject json = buildCouponReport(position, poi);
        saveReport(appContext, json);
        uploadPending(appContext);
    }
}
