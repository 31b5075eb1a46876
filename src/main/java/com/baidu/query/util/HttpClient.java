package com.baidu.query.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    /**
     * A UTF-8 JSON entity holding body.
     */
    public static HttpEntity createEntity(String body) {
        return new StringEntity(body, ContentType.APPLICATION_JSON);
    }

    /**
     * Uploads reports to AppConfig.reportApi in the same envelope as the queries:
     * {"createTime": time, "msg": CryptoUtil.encrypt(key, time, reports)}. Returns the reply parsed
     * as JSON; an empty or non-JSON reply throws JSONException, a transport failure IOException.
     */
    public static JSONObject post(Context context, JSONArray reports)
            throws IOException, NoSuchAlgorithmException, JSONException {
        long time = System.currentTimeMillis();
        JSONObject request = new JSONObject();
        request.put("createTime", time);
        request.put("msg", CryptoUtil.encrypt(AppConfig.key, time, reports.toString()));
        String body = request.toString();
        HttpResponse response = HttpRequestUtil.execute(context, AppConfig.reportApi, body,
                createEntity(body), new HashMap<String, String>());
        InputStream in = response.getEntity().getContent();
        try {
            return new JSONObject(new String(StreamUtil.readAll(in), "UTF-8"));
        } finally {
            IoUtil.close(in);
        }
    }
}
