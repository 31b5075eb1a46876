/*
 * Names the request parameter keys for a traffic query (resource name, resource id, query and tn)
 * as static strings. An instance only holds the TrafficParams passed to its constructor, and
 * reading the keys needs no instance.
 */
package com.baidu.navisdk.model.params;

/**
 * 交通状况的一些Key值
 */
public class TrafficParams$Key {
    // 【请求路况】资源名称
    public static final String ALA_REQUEST_PARAM_KEY_RES_NAME = "resource_name";
    // 【请求路况】资源id
    public static final String ALA_REQUEST_PARAM_KEY_RES_ID = "resource_id";
    // 【请求路况】query
    public static final String ALA_REQUEST_PARAM_KEY_RES_QUERY = "query";
    // 【请求路况】tn
    public static final String ALA_REQUEST_PARAM_KEY_TN = "tn";

    public TrafficParams$Key(TrafficParams trafficParams) {
        this.trafficParams = trafficParams;
    }

    final TrafficParams trafficParams;
}
