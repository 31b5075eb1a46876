package com.baidu.wearsearchapp;

/**
 * What the version check tells the update server about this build.
 */
public class AppConfig {

    /**
     * Kept equal to android:versionName in the manifest.
     */
    public static final String versionName = "1.0.0";

    /**
     * The distribution channel of this build.
     */
    public static final String channelName = "official";
}
