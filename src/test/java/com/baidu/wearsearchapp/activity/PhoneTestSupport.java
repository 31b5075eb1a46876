package com.baidu.wearsearchapp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Shared by the phone screen tests.
 */
final class PhoneTestSupport {

    private PhoneTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds (a request's answer arrives from its thread).
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
