package com.baidu.query.util;

import android.text.TextUtils;

/**
 * Settings shared by the query library: the log switches, the request key and the server
 * addresses. Every *Api address is built from one server base, which initServer sets.
 */
public class AppConfig {

    /**
     * Gates DebugLog and the AntiSpamReporter logs. Both read it once, when their class loads.
     */
    public static boolean debug = false;

    /**
     * Gates the request and cache logs of HttpHelper, CacheStore and EvictionTask.
     */
    public static boolean enabled = false;

    /**
     * Base used while server mode is off. No service address ships with the library, so a caller
     * that wants answers points it at its server through initServer.
     */
    static final String DEFAULT_HOST = "http://127.0.0.1";

    static final String DEFAULT_KEY = "";

    /**
     * True while the host and key given to initServer are in use.
     */
    public static volatile boolean server = false;

    /**
     * Server base, such as "http://127.0.0.1:8080", with no trailing slash.
     */
    public static volatile String host = DEFAULT_HOST;

    /**
     * Key for CryptoUtil.encrypt and the request signature.
     */
    public static volatile String key = DEFAULT_KEY;

    public static volatile String numberApi;

    public static volatile String detailApi;

    public static volatile String searchApi;

    public static volatile String reportApi;

    static {
        buildApis();
    }

    /**
     * With server true the given host (a host:port or a URL) and key are used; otherwise the
     * defaults come back. The *Api addresses are rebuilt either way.
     */
    public static synchronized void initServer(boolean server, String host, String key) {
        AppConfig.server = server;
        if (server) {
            AppConfig.host = normalizeHost(host);
            AppConfig.key = key;
        } else {
            AppConfig.host = DEFAULT_HOST;
            AppConfig.key = DEFAULT_KEY;
        }
        buildApis();
    }

    private static void buildApis() {
        numberApi = host + "/number";
        detailApi = host + "/detail";
        searchApi = host + "/search";
        reportApi = host + "/report";
    }

    /**
     * Adds "http://" when no scheme is given and drops trailing slashes.
     */
    private static String normalizeHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return DEFAULT_HOST;
        }
        String base = host.trim();
        if (!base.contains("://")) {
            base = "http://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }
}
