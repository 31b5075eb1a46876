package com.baidu.query.listener;

import com.baidu.query.json.model.QueryModel;

/**
 * Callback receiving one QueryModel result together with a status code.
 */
public interface QueryListener {
    void response(QueryModel detail, int code);
}
