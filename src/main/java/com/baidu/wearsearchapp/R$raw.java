package com.baidu.wearsearchapp;

/**
 * Raw resource IDs of type 0x05; 2131034112 is 0x7F050000.
 */
public final class R$raw {
    public static final int bdspeech_recognition_start = 2131034112;
    public static final int bdspeech_speech_end = 2131034113;
    public static final int wearable_app = 2131034114;
}
