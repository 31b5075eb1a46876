package com.common.util;

import java.io.UnsupportedEncodingException;

/**
 * Gives the letter a name sorts under: its first letter in upper case, or for a Chinese first
 * character the initial of its pinyin. Anything else gives "[", which sorts after "Z".
 */
public class FirstLetterHelper {

    private static final String UNKNOWN = "[";

    /**
     * GB2312 orders its first-level characters by pinyin: the area-position code (area * 100 +
     * position) at which each initial's characters begin, the last entry ending the range.
     */
    private static final int[] GB_INITIAL_STARTS = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722,
            3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590
    };

    private static final char[] GB_INITIALS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'W', 'X', 'Y', 'Z'
    };

    private static FirstLetterHelper instance;

    public static synchronized FirstLetterHelper getInstance() {
        if (instance == null) {
            instance = new FirstLetterHelper();
        }
        return instance;
    }

    public String getFirstWord(String name) {
        if (name == null) {
            return UNKNOWN;
        }
        name = name.trim();
        if (name.length() == 0) {
            return UNKNOWN;
        }
        char first = name.charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        return pinyinInitial(first);
    }

    private String pinyinInitial(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return UNKNOWN;
        }
        if (bytes.length != 2) {
            return UNKNOWN;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < GB_INITIALS.length; i++) {
            if (code >= GB_INITIAL_STARTS[i] && code < GB_INITIAL_STARTS[i + 1]) {
                return String.valueOf(GB_INITIALS[i]);
            }
        }
        return UNKNOWN;
    }
}
