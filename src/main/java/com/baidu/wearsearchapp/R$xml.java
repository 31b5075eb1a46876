package com.baidu.wearsearchapp;

/**
 * XML resource ID: 2130968576 is 0x7F040000, entry 0 of type 0x04.
 */
public final class R$xml {
    public static final int wearable_app_desc = 2130968576;
}
