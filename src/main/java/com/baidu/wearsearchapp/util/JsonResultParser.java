/*
 * Turns JSON text into result models with Gson: a list of search result templates, a route result,
 * nearby results and suggested addresses. Each call builds a fresh Gson and catches every
 * exception, printing its stack trace instead of throwing. Callers therefore get an empty list or
 * null on failure and must check for it.
 */
package com.baidu.wearsearchapp.util;

import com.baidu.wearsearchapp.model.NearByResults;
import com.baidu.wearsearchapp.model.RouteResult;
import com.baidu.wearsearchapp.model.SearchResult;
import com.baidu.wearsearchapp.model.SearchResultTemplate;
import com.baidu.wearsearchapp.model.SuggestAddrResult;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 解析函数
 */
public class JsonResultParser {

    private static final int MAX_COUNT = 10;

    /**
     * 获取语音搜索的结果列表
     */
    public static ArrayList<SearchResultTemplate> getResultFromJson(String json) {
        // The list is created before parsing so that any failure still returns an empty list,
        // never null. For example, a null json makes Gson return null, result.getResultTemplates()
        // then throws, the exception is caught, and the empty list is returned.
        ArrayList<SearchResultTemplate> list = new ArrayList<SearchResultTemplate>();
        try {
            Gson gson = new Gson();
            SearchResult result = gson.fromJson(json, SearchResult.class);
            SearchResultTemplate[] results = result.getResultTemplates();
            for (SearchResultTemplate re : results){
                list.add(re);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 获取路径规划的信息
     */
    public static RouteResult getRouteResultInfo(String json) {
        // The result is null both when parsing throws and when Gson returns null for null input,
        // so a single null check covers both cases.
        RouteResult rs = null;
        try {
            Gson gson = new Gson();
            rs = gson.fromJson(json, RouteResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * 获取周边信息的json
     */
    public static NearByResults getNearByResults(String json) {
        NearByResults data = null;
        try {
            Gson gson = new Gson();
            data = gson.fromJson(json, NearByResults.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 获取建议地址的json
     */
    public static SuggestAddrResult getSuggestAddFromJson(String json) {
        SuggestAddrResult info = null;
        try {
            Gson gson = new Gson();
            info = gson.fromJson(json, SuggestAddrResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
