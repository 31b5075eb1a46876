/*
 * Pairs the row ids of pending reports with their payloads; sendReports posts jsonData and deletes
 * the matching ids on success.
 */
package com.baidu.query.report;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 统计数据
 */
public class ReportData {
    ArrayList<String> ids;
    JSONArray jsonData;

    public ReportData(ArrayList<String> ids, JSONArray jsonData) {
        this.ids = ids;
        this.jsonData = jsonData;
    }

}
