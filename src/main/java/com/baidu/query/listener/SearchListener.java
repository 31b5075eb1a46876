package com.baidu.query.listener;

import com.baidu.query.json.model.SearchModel;

/**
 * Callback receiving a SearchModel result together with a status code.
 */
public interface SearchListener {
    void response(SearchModel model, int code);
}
