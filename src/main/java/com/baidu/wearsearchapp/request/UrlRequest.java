package com.baidu.wearsearchapp.request;

import com.common.http.HttpRequest;

/**
 * A request to the app's update server.
 */
public class UrlRequest extends HttpRequest {

    /**
     * Where the version check goes: a setting, this machine by default; tests point it at a
     * local server.
     */
    public static String baseUrl = "http://127.0.0.1/wearsearchapp/check_version";

    public UrlRequest(String url) {
        super(url);
    }
}
