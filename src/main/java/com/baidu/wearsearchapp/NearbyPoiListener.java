package com.baidu.wearsearchapp;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.wearsearchapp.util.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Answers the detail search LbsManager starts for one nearby place: adds the details to the
 * place's JSON and appends it to the shared array. When every place that has a uid is in, the
 * array goes into the root object under "nearByResults" and LbsManager sends it to the watch.
 * Detail answers arrive on the main looper in the order the searches were made, so the array
 * keeps the near-to-far order.
 */
public class NearbyPoiListener implements OnGetPoiSearchResultListener {

    private final LbsManager lbsManager;
    private final JSONObject jPoiInfo;
    private final JSONArray jPoiInfos;
    private final List<PoiInfo> poiInfos;
    private final JSONObject jRoot;
    private final PoiSearch poiSearch;

    public NearbyPoiListener(LbsManager lbsManager, JSONObject jPoiInfo, JSONArray jPoiInfos,
            List<PoiInfo> poiInfos, JSONObject jRoot, PoiSearch poiSearch) {
        this.lbsManager = lbsManager;
        this.jPoiInfo = jPoiInfo;
        this.jPoiInfos = jPoiInfos;
        this.poiInfos = poiInfos;
        this.jRoot = jRoot;
        this.poiSearch = poiSearch;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        poiSearch.destroy();
        try {
            // A place whose details are not found still goes out with what the nearby search gave.
            jPoiInfo.put("detailType", "");
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (!TextUtils.isEmpty(result.getTelephone())) {
                    jPoiInfo.put("phoneNum", result.getTelephone());
                }
                if (!TextUtils.isEmpty(result.getAddress())) {
                    jPoiInfo.put("address", result.getAddress());
                }
                // The place's kind and what the card shows of it, under NearByResult's names.
                jPoiInfo.putOpt("detailType", result.getType());
                jPoiInfo.putOpt("tag", result.getTag());
                jPoiInfo.putOpt("shopHours", result.getShopHours());
                jPoiInfo.put("price", result.getPrice());
                jPoiInfo.put("grouponNum", result.getGrouponNum());
                jPoiInfo.put("overallRating", result.getOverallRating());
                jPoiInfo.put("tasteRating", result.getTasteRating());
                jPoiInfo.put("serviceRating", result.getServiceRating());
                jPoiInfo.put("hygieneRating", result.getHygieneRating());
            }
            jPoiInfo.put("detailUrl", Constants.SEARCH_URL_HEAD
                    + URLEncoder.encode(jPoiInfo.optString("city") + jPoiInfo.optString("name"), "UTF-8"));
            jPoiInfos.put(jPoiInfo);
            if (jPoiInfos.length() == searchedCount()) {
                jRoot.put("nearByResults", jPoiInfos);
                lbsManager.sendNearbyResult(jRoot.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            lbsManager.sendNearbyNoResult();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            lbsManager.sendNearbyNoResult();
        }
    }

    /** Places a detail search was started for: those with a uid. */
    private int searchedCount() {
        int count = 0;
        for (PoiInfo poi : poiInfos) {
            if (!TextUtils.isEmpty(poi.uid)) {
                count++;
            }
        }
        return count;
    }
}
