package com.baidu.wearsearchapp.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * The watch service's gyroscope listener. A turn of the wrist about the forearm (x axis) faster
 * than the service's thresholds, either way, is one flick and goes to onWristFlick, which wakes the
 * recogniser once the wrist type's count is reached. A count whose last flick lies further back
 * than the service's gap starts again.
 */
class WristSensorListener implements SensorEventListener {
    final WearDataChangedService service;

    WristSensorListener(WearDataChangedService service) {
        this.service = service;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        if (x >= service.thresholdLow && x <= service.thresholdHigh) {
            return;
        }
        if (service.flickCount > 0
                && System.currentTimeMillis() - service.lastFlickTime > service.flickGapMs) {
            service.resetFlicks();
        }
        service.onWristFlick();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
