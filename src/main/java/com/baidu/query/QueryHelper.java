/*
 * Process-wide entry point that validates and normalizes caller input, builds JSON request
 * parameters through HttpHelper and hands them to QueryLayer with the matching AppConfig endpoint.
 * Location lookups go to LocationManager and user-event reports go to AntiSpamReporter. One
 * instance is created lazily and keeps only the application context, which it passes to every
 * delegate. Invalid numbers are answered at once with ListenerCode.INPUT_ERROR and never reach
 * QueryLayer. AppConfig is shared static state: initServer writes it, and the query methods read
 * its endpoint fields at call time.
 */
package com.baidu.query;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.query.http.HttpHelper;
import com.baidu.query.json.model.NumberDetailModel;
import com.baidu.query.listener.BulkListener;
import com.baidu.query.listener.DetailListener;
import com.baidu.query.listener.ListenerCode;
import com.baidu.query.listener.QueryListener;
import com.baidu.query.listener.SearchListener;
import com.baidu.query.location.LocationManager;
import com.baidu.query.report.AntiSpamReporter;
import com.baidu.query.util.AppConfig;
import com.baidu.query.util.NumberList;
import com.baidu.query.util.NumberUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

/**
 * Baidu Query客户端封装提供操作入口
 *
 */
public class QueryHelper {

    private static QueryHelper instance;

    private Context appContext;

    /**
     * Keeps the application context rather than the passed one, so the singleton does not hold on
     * to an Activity or Service for the life of the process.
     */
    private QueryHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context argument
     * is used only on that first call and ignored afterwards.
     */
    public static synchronized QueryHelper getInstance(Context context) {
        if (instance == null) {
            instance = new QueryHelper(context);
        }

        return instance;
    }

    /**
     * Where a number belongs (its province and city), from LocationManager's table.
     */
    public String getLocation(String number) {
        return LocationManager.getInstance(appContext).getLocation(number);
    }

    public String getLocation(String number, boolean gps, boolean wifi, boolean netWork) {
        return LocationManager.getInstance(appContext).getLocation(number, gps, wifi, netWork);
    }

    public String getPublicLocation(String number) {
        return LocationManager.getInstance(appContext).getPublicLocation(number);
    }

    public void initLocation() {
        LocationManager.getInstance(appContext).init();
    }

    /**
     * Server mode is turned on only when it is requested and both host and key are non-empty;
     * otherwise it is forced off, though host and key are still passed on. Example:
     * initServer(true, "h", "") stores false.
     */
    public void initServer(boolean server, String host, String key) {
        if (server && !TextUtils.isEmpty(host) && !TextUtils.isEmpty(key)) {
            AppConfig.initServer(server, host, key);
        } else {
            AppConfig.initServer(false, host, key);
        }

    }

    /**
     * The number is filtered first. If nothing remains, the listener gets a placeholder model and
     * INPUT_ERROR without any request. Otherwise the formatted number is sent with phoneNumber in
     * the detail parameters.
     */
    public void queryDetail(String number, String phoneNumber, DetailListener listener) {
        number = NumberUtils.filterNumber(number);
        if (TextUtils.isEmpty(number)) {
            listener.response(NumberDetailModel.create(number), ListenerCode.INPUT_ERROR);
        } else {
            number = NumberUtils.formatNumber(number);
            JSONObject params = HttpHelper.buildDetailParams(appContext, number, phoneNumber);
            QueryLayer.queryDetail(appContext, number, AppConfig.detailApi, params, listener);
        }
    }

    public void queryNumber(String number, QueryListener listener) {
        // Applies trimNumber before filterNumber, a step queryDetail does not take.
        number = NumberUtils.filterNumber(NumberUtils.trimNumber(number));
        if (TextUtils.isEmpty(number)) {
            listener.response(null, ListenerCode.INPUT_ERROR);
        } else {
            // A single-number query reuses the bulk parameter format with a one-element list.
            ArrayList<String> list = new ArrayList<String>(1);
            number = NumberUtils.formatNumber(number);
            list.add(number);
            JSONObject params = HttpHelper.buildQueryParams(appContext, list);
            QueryLayer.queryNumber(appContext, number, AppConfig.numberApi, params, listener);
        }
    }

    /**
     * A null or empty collection is rejected with a null list and INPUT_ERROR.
     */
    public void queryNumber(Collection<String> numbers, BulkListener listener) {
        if (numbers != null && !numbers.isEmpty()) {
            // The NumberList holds the numbers exactly as given and is the set QueryLayer
            // receives, while the JSON parameters carry each number after formatNumber.
            NumberList list = new NumberList(numbers.size());
            list.addAll(numbers);

            ArrayList<String> requestList = new ArrayList<String>();
            for (String number : numbers) {
                number = NumberUtils.formatNumber(number);
                requestList.add(number);
            }
            JSONObject params = HttpHelper.buildQueryParams(appContext, requestList);
            QueryLayer.queryNumbers(appContext, list, AppConfig.numberApi, params, listener);
        } else {
            listener.response(null, ListenerCode.INPUT_ERROR);
        }

    }

    /**
     * There is no input check here: any word, even null or empty, goes straight to
     * buildSearchParams and QueryLayer.search.
     */
    public void search(String word, SearchListener listener) {
        JSONObject params = HttpHelper.buildSearchParams(appContext, word);
        QueryLayer.search(appContext, word, AppConfig.searchApi, params, listener);
    }

    /**
     * Each report call passes through to the single AntiSpamReporter, which stores the event and
     * then tries to upload all pending reports.
     */
    public void reportWindowShowInfo(boolean save, JSONObject json) {
        AntiSpamReporter.getInstance(appContext).reportWindowShowInfo(save, json);
    }

    public void reportDetailPageCall(JSONObject poi, String phone) {
        AntiSpamReporter.getInstance(appContext).reportDetailPageCall(poi, phone);
    }

    public void reportClickSearchItem(JSONObject poi) {
        AntiSpamReporter.getInstance(appContext).reportClickSearchItem(poi);
    }

    public void reportAdClick(int position, JSONObject poi) {
        AntiSpamReporter.getInstance(appContext).reportAdClick(position, poi);
    }

    public void reportCouponClick(int position, JSONObject poi) {
        AntiSpamReporter.getInstance(appContext).reportCouponClick(position, poi);
    }

}
