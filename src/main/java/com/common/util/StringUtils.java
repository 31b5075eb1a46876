/*
 * Forwards to CommonUtils.isEmpty: true for null or zero length.
 */
package com.common.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return CommonUtils.isEmpty(text);
    }
}
