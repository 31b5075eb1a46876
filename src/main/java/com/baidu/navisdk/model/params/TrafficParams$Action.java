/*
 * Keeps the TrafficParams passed to its constructor and declares no other members.
 */
package com.baidu.navisdk.model.params;

/**
 * 交通状况的一些Action值
 */
public class TrafficParams$Action {
    final TrafficParams trafficParams;

    public TrafficParams$Action(TrafficParams trafficParams) {
        this.trafficParams = trafficParams;
    }
}
