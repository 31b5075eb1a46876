package com.baidu.query.listener;

import com.baidu.query.json.model.NumberDetailModel;

/**
 * Callback receiving a number's detail model together with a status code.
 */
public interface DetailListener {
    void response(NumberDetailModel detail, int code);
}
