/*
 * Smooths a stream of angle readings, one per execute call, against the previous output kept in
 * lastValue, which starts at 0.
 */
package com.baidu.navisdk.util.common;

/**
 * 传感器算法类
 */
public class SensorAlgoFilter {

    private float threshold = 2;// 阈值,限制范围
    private float lastValue;

    public SensorAlgoFilter() {
    }

    public SensorAlgoFilter(float threshold) {
        this.threshold = threshold;
    }

    /**
     * Jumps beyond ±180 keep last; jumps past threshold average the two (last 10, current 15,
     * threshold 2 gives 12.5); smaller changes pass unchanged.
     */
    private float filterAngle(float current, float last, float threshold) {
        float v = current - last;
        if (v > 180 || v < -180) {
            return last;
        }
        if ((v < -threshold) || (threshold < v)) {
            return (current + last) / 2;
        }
        return current;
    }
    
    public float execute(float value) {
        lastValue = filterAngle(value, lastValue, threshold);
        return lastValue;
    }
}
