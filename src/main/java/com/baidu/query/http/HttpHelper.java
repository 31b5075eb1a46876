/*
 * Sends encrypted JSON queries about phone numbers to a server and caches the parsed results
 * through CacheStore. The build*Params methods assemble a JSON body from cell data, stored
 * location and the query. request or requestBulk wraps that body with buildRequestBody, sends it
 * through HttpRequestUtil, reads and decompresses the reply, and unwraps it with parseResponse.
 * request sends its key's cached ETag and Last-Modified so a 304 can be answered from the cache,
 * while requestBulk splits a batch reply into per-number entries under the same key format. Most
 * failures yield null, but a server status other than 200 or 204 escapes as ServerErrorException.
 */
package com.baidu.query.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.query.DebugLog;
import com.baidu.query.LocationPrefs;
import com.baidu.query.cache.CacheEntry;
import com.baidu.query.cache.CacheStore;
import com.baidu.query.exception.DataNotFoundException;
import com.baidu.query.exception.ServerErrorException;
import com.baidu.query.util.AppConfig;
import com.baidu.query.util.CacheKeyUtil;
import com.baidu.query.util.CryptoUtil;
import com.baidu.query.util.HttpClient;
import com.baidu.query.util.HttpRequestUtil;
import com.baidu.query.util.IoUtil;
import com.baidu.query.util.StreamUtil;
import com.baidu.query.util.TelephonyInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求
 */
public class HttpHelper {
    /**
     * 根据http响应返回相应的结果
     */
    private static String readResponseBody(HttpResponse response) throws IOException {
        // The body is wrapped in a gzip or inflate stream when Content-Encoding contains gzip or
        // deflate; a missing or other encoding is read as is. The bytes are decoded with the
        // platform default charset, and the stream is closed even when reading fails.
        final Header contentEncoding = response.getEntity().getContentEncoding();
        InputStream is = response.getEntity().getContent();
        if (contentEncoding != null && contentEncoding.getValue().contains("gzip"))
            is = new GZIPInputStream(is);
        else if (contentEncoding != null && contentEncoding.getValue().contains("deflate"))
            is = new InflaterInputStream(is);
        try {
            byte[] data = StreamUtil.readAll(is);
            return new String(data);
        } finally {
            IoUtil.close(is);
        }
    }

    /**
     * 遍历电话信息和地址位置信息，填入到JSONObject
     */
    private static JSONObject buildBaseParams(Context context) {
        // A JSONException stops filling partway, and the object built so far is returned. Without
        // TelephonyInfo the iccid and cell fields are left out, but geo is added either way.
        JSONObject params = new JSONObject();
        try {
            TelephonyInfo info = TelephonyInfo.get(context);

            if (info != null) {
                params.put("iccid", info.iccid);
                JSONObject cell = new JSONObject();
                cell.put("mcc", info.mcc);
                cell.put("mnc", info.mnc);
                cell.put("lac", info.lac);
                cell.put("id", info.cid);
                params.put("cell", cell);
            }

            JSONObject geo = new JSONObject();
            geo.put("latitude", LocationPrefs.getLatitude(context));
            geo.put("longitude", LocationPrefs.getLongitude(context));
            params.put("geo", geo);
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return params;
    }

    /**
     * query字段保存到JSONObject中
     */
    public static JSONObject buildSearchParams(Context context, String query) {
        // On a JSONException the base fields are returned without query.
        JSONObject params = buildBaseParams(context);
        try {
            params.put("query", query);
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return params;
    }

    /**
     * number和id保存到JSONObject中
     */
    public static JSONObject buildDetailParams(Context context, String number, String marker) {
        // Adds a one-element phones array holding {number, id: marker} beside the base fields.
        JSONObject params = buildBaseParams(context);
        try {
            JSONObject phone = new JSONObject();
            phone.put("number", number);
            phone.put("id", marker);
            JSONArray array = new JSONArray();
            array.put(phone);
            params.put("phones", array);
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return params;
    }

    /**
     * http 读取心片详情信息
     */
    public static JSONObject request(Context ctx, String number, String api, JSONObject jsonParams) throws ServerErrorException {
        if (AppConfig.enabled) Log.d("HttpHelper", "requestDetail : " + jsonParams);
        // Same key format as requestBulk, so bulk results serve later requests to the same API.
        String id = CacheKeyUtil.buildKey(api, number);
        // The cached entry is looked up first so its Last-Modified and ETag can be sent as
        // If-Modified-Since and If-None-Match. With no entry the request goes without conditional
        // headers.
        CacheEntry cache = CacheStore.getInstance(ctx).get(id);
        HashMap<String, String> headers = new HashMap<String, String>();
        if (cache != null) {
            headers.put("If-Modified-Since", cache.lastModified);
            headers.put("If-None-Match", cache.eTag);
        }
        if (AppConfig.enabled) Log.i("HttpHelper", "header:" + headers);
        try {
            final String paramsString = buildRequestBody(jsonParams);
            HttpResponse response = HttpRequestUtil.execute(ctx, api, paramsString, HttpClient.createEntity(paramsString), headers);
            final StatusLine statusLine = response.getStatusLine();
            final int statusCode = statusLine.getStatusCode();
            if (AppConfig.enabled) Log.i("HttpHelper", "responseCode:" + statusCode);
            switch (statusCode) {
                case HttpStatus.SC_OK:
                    String string = readResponseBody(response);
                    if (AppConfig.enabled) Log.i("HttpHelper", "get response : " + string);
                    logHeaders(response);
                    // A 200 with an empty body falls to break, and the method returns null. A
                    // non-empty body is parsed, stored together with its Last-Modified and ETag
                    // headers (null when absent), and returned.
                    if (!TextUtils.isEmpty(string)) {
                        final JSONObject result = parseResponse(new JSONObject(string));
                        if (result != null) {
                            final Header lastModifyHeader = response.getFirstHeader("Last-Modified");
                            String lastModify = lastModifyHeader != null ? lastModifyHeader.getValue() : null;
                            final Header eTagHeader = response.getFirstHeader("ETag");
                            final String ETag = eTagHeader != null ? eTagHeader.getValue() : null;
                            saveEntry(ctx, id, CacheEntry.create(ETag, lastModify, result.toString()));
                        }
                        return result;
                    }
                    break;
                case HttpStatus.SC_NOT_MODIFIED:
                    // A 304 means the server copy is unchanged, so the cached data is parsed and
                    // returned; if that data is empty the method returns null.
                    if (cache != null && !TextUtils.isEmpty(cache.data))
                        return new JSONObject(cache.data);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            DebugLog.logError(e);
        } catch (DataNotFoundException e) {
            DebugLog.logError(e);
            CacheStore.getInstance(ctx).remove(id);// Data not found, drop cache
        } catch (NoSuchAlgorithmException e) {
            DebugLog.logError(e);
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        // IO, NoSuchAlgorithmException and JSON failures are logged and give null, as does any
        // status other than 200 or 304. ServerErrorException from parseResponse is not caught here
        // and reaches the caller.
        return null;
    }

    /**
     * phones加入到JSONObject中
     */
    public static JSONObject buildQueryParams(Context context, ArrayList<String> markedNumbers) {
        // Here phones is a plain array of number strings, unlike the array of objects in
        // buildDetailParams.
        JSONObject params = buildBaseParams(context);
        try {
            params.put("phones", new JSONArray(markedNumbers));
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return params;
    }

    /**
     * 请求多个心片信息
     */
    public static JSONObject requestBulk(Context context, Set<String> numbers, String api, JSONObject jsonParams) throws ServerErrorException {
        if (AppConfig.enabled) Log.d("HttpHelper", "request : " + jsonParams);
        try {
            final String paramsString = buildRequestBody(jsonParams);
            // No If-Modified-Since or If-None-Match headers are sent, and any status except 200
            // gives null.
            HashMap<String, String> headers = new HashMap<String, String>();
            HttpResponse response = HttpRequestUtil.execute(context, api, paramsString, HttpClient.createEntity(paramsString), headers);
            StatusLine sl = response.getStatusLine();
            int statusCode = sl.getStatusCode();
            logHeaders(response);
            switch (statusCode) {
                case HttpStatus.SC_OK:
                    String string = readResponseBody(response);
                    if (!TextUtils.isEmpty(string)) {
                        final JSONObject result = parseResponse(new JSONObject(string));
                        if (result != null) {
                            // Works on a parsed copy so that removing numbers leaves the returned
                            // result intact.
                            final JSONObject remainingData = new JSONObject(result.toString());
                            HashMap<String, CacheEntry> noCacheEntries = new HashMap<String, CacheEntry>();
                            // Requested numbers missing from the response get no cache entry, and
                            // response keys that were not requested are not cached. For example,
                            // asking for A and B when datas holds A and C caches A alone.
                            for (String number : numbers) {
                                // Only numbers present in the response are cached. Each one's
                                // value must be a JSON object.
                                if (remainingData.has(number)) {
                                    String id = CacheKeyUtil.buildKey(api, number);
                                    JSONObject data = (JSONObject) remainingData.remove(number);
                                    final JSONObject singeResult = new JSONObject();
                                    singeResult.put(number, data);
                                    // Each number is cached as its own {number: data} object,
                                    // without ETag or Last-Modified.
                                    noCacheEntries.put(id, CacheEntry.create(null, null, singeResult.toString()));
                                }
                            }
                            // All entries go to putAll in one call; if no number matched, the map
                            // is empty and putAll writes nothing.
                            saveEntries(context, noCacheEntries);
                            if (AppConfig.enabled) Log.i("HttpHelper", "return data :" + result.toString());
                            return result;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (NoSuchAlgorithmException e) {
            DebugLog.logError(e);
        } catch (DataNotFoundException e) {
            DebugLog.logError(e);
        } catch (IOException e) {
            DebugLog.logError(e);
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        // DataNotFoundException is only logged here, whereas request also drops the cached key.
        return null;
    }

    /**
     * 解析打码结果响应，服务器结果异常抛出 {@link ServerErrorException},无数据抛出  {@link DataNotFoundException }
     * 格式为
     * {
     * "responseHeader":
     * 	{
     * 	"status":"200"      					// status: 200有数据, 204无数据
     * 	},
     * "response":
     * 	{
     * 	"datas": { ... }
     * 	}
     * }
     */
    public static JSONObject parseResponse(JSONObject response) throws DataNotFoundException, JSONException {
        // Returns response.datas when responseHeader.status is 200 and throws
        // DataNotFoundException for 204. A missing responseHeader or any other status ends at the
        // ServerErrorException, and missing response or datas objects raise JSONException.
        if (AppConfig.enabled) Log.v("HttpHelper", "response: " + response.toString());
        if (response.has("responseHeader")) {
            final JSONObject responseHeader = response.getJSONObject("responseHeader");
            int status = responseHeader.getInt("status");
            switch (status) {
            case HttpStatus.SC_OK:
                return response.getJSONObject("response").getJSONObject("datas");
            case HttpStatus.SC_NO_CONTENT:  // No data found
                throw new DataNotFoundException("not data found");
            default:
                break;
            }
        }
        // sneakyThrow never returns. Writing throw in front lets the method end without a return,
        // and ServerErrorException leaves without appearing in this method's throws clause.
        throw sneakyThrow(new ServerErrorException("server data error"));
    }

    /**
     * The result of put is not used; the caller returns the response either way.
     */
    private static void saveEntry(Context ctx, String id, CacheEntry value) {
        if (AppConfig.enabled) Log.i("HttpHelper", "saveData : " + value);
        CacheStore.getInstance(ctx).put(id, value);
    }

    private static void saveEntries(Context ctx, HashMap<String, CacheEntry> noCacheEntries) {
        if (AppConfig.enabled) Log.i("HttpHelper", "saveBulkData : " + noCacheEntries);
        CacheStore.getInstance(ctx).putAll(noCacheEntries);
    }

    /**
     * 将请求的参数加密，和时间一起保存到JSONObject
     */
    private static String buildRequestBody(JSONObject params)
            throws UnsupportedEncodingException, JSONException {
        // One clock reading is both passed to encrypt and sent as createTime, so the two always
        // match. The body is {createTime, msg}, with msg being the encrypted params JSON.
        long time = System.currentTimeMillis();
        String msg = CryptoUtil.encrypt(AppConfig.key, time, params.toString());
        JSONObject request = new JSONObject();
        request.put("createTime", time);
        request.put("msg", msg);
        return request.toString();
    }

    /**
     * http 响应的 headers
     */
    private static void logHeaders(HttpResponse response) {
        // Prints every response header only when AppConfig.enabled is set; otherwise it does
        // nothing.
        if (AppConfig.enabled) {
            Log.v("HttpHelper", "printHeader--------------------------");
            final Header[] allHeaders = response.getAllHeaders();
            for (Header header : allHeaders)
                Log.i("HttpHelper", "header:" + header.getName() + ":" + header.getValue());
        }
    }

    /**
     * 抛出未声明的受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and at call sites T is inferred as
        // RuntimeException, so a checked exception is thrown without being declared. The
        // RuntimeException return value is never produced; it only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
