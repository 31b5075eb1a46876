package com.baidu.query.util;

/**
 * Cleans phone numbers before they are queried or looked up.
 */
public class NumberUtils {

    /**
     * Removes leading and trailing white space. Null stays null.
     */
    public static String trimNumber(String number) {
        return number == null ? null : number.trim();
    }

    /**
     * Keeps the digits and a leading '+', dropping separators such as spaces, '-' and brackets.
     * For example "+86 138-0013-8000" gives "+8613800138000". Null stays null.
     */
    public static String filterNumber(String number) {
        if (number == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c == '+' && sb.length() == 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Drops the country code of mainland China: "+86" and "0086" always, and a bare "86" before an
     * 11-digit mobile number. Other numbers are returned as given.
     */
    public static String formatNumber(String number) {
        if (number == null) {
            return null;
        }
        if (number.startsWith("+86")) {
            return number.substring(3);
        }
        if (number.startsWith("0086")) {
            return number.substring(4);
        }
        if (number.length() == 13 && number.startsWith("861")) {
            return number.substring(2);
        }
        return number;
    }
}
