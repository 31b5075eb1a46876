package com.baidu.wearsearchapp.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Counts wrist flicks from the gyroscope. A turn of the wrist about the forearm (x axis) faster
 * than the service's thresholds is one trigger; the turn back the other way is the next one. The
 * service's onRetry fires once enough triggers follow each other, each within a second of the
 * last.
 */
class WristSensorListener implements SensorEventListener {
    /** Longest pause between two triggers of one gesture. */
    private static final long TRIGGER_WINDOW_MS = 1000;

    final WearDataChangedService service;
    /** Sign of the last trigger: 1 past the high threshold, -1 past the low one, 0 none. */
    private int lastDirection = 0;

    WristSensorListener(WearDataChangedService service) {
        this.service = service;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!service.enabled || event.sensor == null
                || event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        long now = System.currentTimeMillis();
        if (service.retryCount > 0 && now - service.lastTime > TRIGGER_WINDOW_MS) {
            service.resetRetry();
            lastDirection = 0;
        }
        float x = event.values[0];
        int direction = x > service.thresholdHigh ? 1 : x < service.thresholdLow ? -1 : 0;
        // One swing lasts several readings: only a change of direction is a new trigger.
        if (direction != 0 && direction != lastDirection) {
            lastDirection = direction;
            service.onRetry();
            if (service.retryCount == 0) {
                lastDirection = 0;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
