package com.baidu.wearsearchapp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.prefs.PreferenceHelper2;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared by the phone screen tests.
 */
final class PhoneTestSupport {

    private PhoneTestSupport() {
    }

    /**
     * PreferenceHelper2 keeps the store of the first test's application; each test has a new one.
     */
    static void resetPrefs() throws Exception {
        Field f = PreferenceHelper2.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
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
