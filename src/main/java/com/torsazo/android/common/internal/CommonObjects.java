/*
 * Static helpers for null-tolerant equality, array-based hashing and creating a ToStringHelper.
 */
package com.torsazo.android.common.internal;

import java.util.Arrays;

public class CommonObjects {
    public static int hashCode(Object[] objects) {
        return Arrays.hashCode(objects);
    }

    public static ToStringHelper toStringHelper(Object obj) {
        return new ToStringHelper(obj);
    }

    public static boolean equal(Object object1, Object object2) {
        // Two nulls are equal, and a null never equals a non-null; equals is never called on null.
        return (object1 == object2) || ((object1 != null) && (object1.equals(object2)));
    }
}
