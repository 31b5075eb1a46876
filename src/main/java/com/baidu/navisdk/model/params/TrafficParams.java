package com.baidu.navisdk.model.params;

/**
 * 实时路况相关参数
 */
public class TrafficParams {
}
