package com.baidu.query.listener;

import com.baidu.query.json.model.QueryModel;

import java.util.ArrayList;

/**
 * Callback receiving a list of QueryModel results and a status code.
 */
public interface BulkListener {
    void response(ArrayList<QueryModel> model, int code);
}
