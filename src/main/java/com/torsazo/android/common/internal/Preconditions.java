/*
 * Argument checks that return their input unchanged when it is valid, so a check can wrap an
 * assignment inline.
 */
package com.torsazo.android.common.internal;

import android.text.TextUtils;

public final class Preconditions {
    public static Object checkNotNull(Object obj) {
        if (obj == null) {
            // This branch only runs for null, so the message always reads "obj = null".
            throw new NullPointerException("obj = " + obj);
        }
        
        return obj;
    }

    public static String checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("String is = " + str);
        }
        
        return str;
    }
}
