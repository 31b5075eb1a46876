/*
 * Runs each query against an endpoint through HttpHelper and turns the reply into a model, which
 * it delivers to a listener together with a ListenerCode. Connectivity is checked first. When
 * offline, single-number and detail queries are answered from CacheStore under a key built from
 * the endpoint and the number, while search and bulk queries receive null. When online, a null
 * reply yields a placeholder model with RESPONSW_OK, and a ServerErrorException yields a
 * placeholder or null with RESPONSW_ERROR. Each listener call happens on the calling thread before
 * the method returns.
 */
package com.baidu.query;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.query.cache.CacheEntry;
import com.baidu.query.cache.CacheStore;
import com.baidu.query.exception.ServerErrorException;
import com.baidu.query.http.HttpHelper;
import com.baidu.query.json.model.NumberDetailModel;
import com.baidu.query.json.model.QueryModel;
import com.baidu.query.json.model.SearchModel;
import com.baidu.query.listener.BulkListener;
import com.baidu.query.listener.DetailListener;
import com.baidu.query.listener.ListenerCode;
import com.baidu.query.listener.QueryListener;
import com.baidu.query.listener.SearchListener;
import com.baidu.query.util.AppConfig;
import com.baidu.query.util.CacheKeyUtil;
import com.baidu.query.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 号码查询封装类
 */
public class QueryLayer {

    /**
     * 取得缓存的号码信息
     */
    public static QueryModel getCachedQuery(Context context, String number, String cacheKey) {
        // This model is used only by the debug log below; the value returned comes from the cache
        // or from create.
        QueryModel model = new QueryModel();
        model.number = number;
        if(AppConfig.debug) {
            Log.i("QueryLayer", "poi " + model.poi);
        }
        // An entry counts only if it exists and its data string is non-empty; only the first
        // parsed record of the cached JSON is returned.
        CacheEntry cacheEntry = CacheStore.getInstance(context).get(cacheKey);
        if (cacheEntry != null && !TextUtils.isEmpty(cacheEntry.data)) {
            try {
                JSONObject json = new JSONObject(cacheEntry.data);
                return QueryModel.parseFirst(json);
            } catch (JSONException e) {
                DebugLog.logError(e);
            }
        }

        // Reached when there is no usable entry or the cached text is not valid JSON.
        return QueryModel.create(number);
    }

    /**
     * 获取号码详细资料
     */
    public static void queryDetail(Context context, String number, String api, JSONObject params, DetailListener listener) {
        // When offline, the detail comes from the cache under the endpoint-and-number key, but it
        // is still reported with NETWORK_ERROR.
        if (!NetworkUtils2.isConnected(context)) {
            if (listener != null) {
                listener.response(getCachedDetail(context, number, CacheKeyUtil.buildKey(api, number)), ListenerCode.NETWORK_ERROR);
            }
        } else {
            try {
                JSONObject json = HttpHelper.request(context, number, api, params);
                NumberDetailModel model;
                // A null reply is not treated as an error: the caller gets an empty model for the
                // number with RESPONSW_OK.
                if (json != null) {
                    model = NumberDetailModel.parse(json);
                } else {
                    model = NumberDetailModel.create(number);
                }

                if (listener != null) {
                    listener.response(model, ListenerCode.RESPONSW_OK);
                }
            } catch (ServerErrorException e) {
                listener.response(NumberDetailModel.create(number), ListenerCode.RESPONSW_ERROR);
            }
        }
    }

    public static void queryNumber(Context context, String number, String api, JSONObject params, QueryListener listener) {
        if (!NetworkUtils2.isConnected(context)) {
            if (listener != null) {
                listener.response(getCachedQuery(context, number, CacheKeyUtil.buildKey(api, number)), ListenerCode.NETWORK_ERROR);
            }
        } else {
                try {
                    JSONObject json = HttpHelper.request(context, number, api, params);
                    QueryModel model;
                    if (json != null) {
                        // parseFirst keeps only the first record of the reply, which matches the
                        // one-element list QueryHelper sends.
                        model = QueryModel.parseFirst(json);
                    } else {
                        model = QueryModel.create(number);
                    }
                    if (AppConfig.debug) {
                        Log.i("QueryLayer", "model " + model);
                    }
                    if (listener != null) {
                        listener.response(model, ListenerCode.RESPONSW_OK);
                    }
                } catch (ServerErrorException e) {
                    if (listener != null) {
                        listener.response(QueryModel.create(number), ListenerCode.RESPONSW_ERROR);
                    }
                    DebugLog.logError(e);
                }
        }
    }

    public static void search(Context context, String word, String api, JSONObject params, SearchListener listener) {
        if (!NetworkUtils2.isConnected(context)) {
            if (listener != null) {
                // Search has no cache fallback, so offline callers receive a null model.
                listener.response(null, ListenerCode.NETWORK_ERROR);
            }
        } else {
            try {
                JSONObject json = HttpHelper.request(context, word, api, params);
                SearchModel model;
                if (json != null) {
                    model = SearchModel.parse(json);
                } else {
                    model = SearchModel.create(word);
                }
                if (listener != null) {
                    listener.response(model, ListenerCode.RESPONSW_OK);
                }
            } catch (ServerErrorException e) {
                if (listener != null) {
                    listener.response(null, ListenerCode.RESPONSW_ERROR);
                }
                DebugLog.logError(e);
            }
        }
    }

    /*
     * 根据手机列表查询相关信息
     */
    public static void queryNumbers(Context context, Set<String> requestList, String api, JSONObject params, BulkListener listener) {
        if (!NetworkUtils2.isConnected(context)) {
            if (listener != null) {
                listener.response(null, ListenerCode.NETWORK_ERROR);
            }
        } else {
            try {
                // requestList is sent unchanged to requestBulk. A null reply gives a null list
                // with RESPONSW_OK, the same list value as in the error cases, so callers must
                // check the code to tell them apart.
                JSONObject json = HttpHelper.requestBulk(context, requestList, api, params);

                ArrayList<QueryModel> queryList = null;
                if (json != null) {
                    queryList = QueryModel.parseList(json);
                }

                if (listener != null) {
                    listener.response(queryList, ListenerCode.RESPONSW_OK);
                }

            } catch (ServerErrorException e) {
                if (listener != null) {
                    listener.response(null, ListenerCode.RESPONSW_ERROR);
                }
                DebugLog.logError(e);
            }
        }

    }

    /**
     * Detail counterpart of getCachedQuery: it parses the whole cached JSON with
     * NumberDetailModel.parse and falls back to an empty model when there is no entry, its data is
     * empty or it fails to parse.
     */
    private static NumberDetailModel getCachedDetail(Context context, String number, String cacheKey) {
        CacheEntry cacheEntry = CacheStore.getInstance(context).get(cacheKey);
        NumberDetailModel model;
        if (cacheEntry != null && !TextUtils.isEmpty(cacheEntry.data)) {
            try {
                JSONObject json = new JSONObject(cacheEntry.data);
                model = NumberDetailModel.parse(json);
            } catch (JSONException e) {
                DebugLog.logError(e);
                model = NumberDetailModel.create(number);
            }
        } else {
            model = NumberDetailModel.create(number);
        }

        return model;
    }

}
