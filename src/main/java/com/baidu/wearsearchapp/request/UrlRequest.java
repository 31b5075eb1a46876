package com.baidu.wearsearchapp.request;

import com.common.http.HttpRequest;

/**
 * A request to the app's update server.
 */
public class UrlRequest extends HttpRequest {

    /**
     * Where the version check goes. A setting, so that tests can point it at a local server.
     */
    public static String baseUrl = "http://update.example.com/wearsearchapp/check_version";

    public UrlRequest(String url) {
        super(url);
    }
}
