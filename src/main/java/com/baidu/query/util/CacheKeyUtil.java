package com.baidu.query.util;

/**
 * Builds the cache keys of the HTTP cache.
 */
public class CacheKeyUtil {

    /**
     * One key per API address and number, so a number cached from the number API is not served
     * for a detail request. For example ("http://h/number", "10086") gives "http://h/number#10086".
     */
    public static String buildKey(String api, String number) {
        return api + "#" + number;
    }
}
