/*
 * Exposes the real-time traffic API URL as a static constant; an instance only keeps the
 * TrafficParams given to its constructor.
 */
package com.baidu.navisdk.model.params;

/**
 * 交通状况的一些常量
 */
public class TrafficParams$Const {
    // 实时路况API
    public static final String ALA_API_URL = "http://opendata.example";

    public TrafficParams$Const(TrafficParams trafficParams) {
        this.trafficParams = trafficParams;
    }

    final TrafficParams trafficParams;
}
