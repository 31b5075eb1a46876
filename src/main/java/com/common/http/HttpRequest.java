/*
 * Runs one blocking HTTP exchange over HttpURLConnection. Parameters are kept in the order they
 * were put, encoded once per execute, and sent either as the query string (GET) or as a form body
 * (POST); the response body is read whole. The connection field is shared between execute and
 * cancel, so another thread can disconnect a request that is still running.
 */
package com.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP exchange: the url and its parameters, sent as a GET query or a POST form, and the body
 * read back as UTF-8 text.
 */
public class HttpRequest {

    /**
     * Used for both the connect timeout and the read timeout; the read timeout bounds each wait
     * for data, not the whole download.
     */
    private static final int TIMEOUT_MS = 15 * 1000;

    private final String url;
    /**
     * Insertion order decides the order in the encoded string; putting a name again replaces its
     * value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private boolean usePost = true;
    /**
     * Volatile so that cancel, called on another thread, sees the connection execute stored.
     */
    private volatile HttpURLConnection connection;

    public HttpRequest(String url) {
        this.url = url;
    }

    /**
     * A null value is sent as an empty one.
     */
    public void putParam(String name, String value) {
        params.put(name, value == null ? "" : value);
    }

    public void setUsePost(boolean usePost) {
        this.usePost = usePost;
    }

    /**
     * Blocks until the whole body is read. A status other than 2xx throws.
     */
    public String execute() throws IOException {
        String query = encodeParams();
        String target = url;
        if (!usePost && query.length() > 0) {
            target = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        // Stored before any network work so that cancel can also break the connect or write phase.
        connection = conn;
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (usePost) {
                byte[] form = query.getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Must be set before getOutputStream; it sends a Content-Length of exactly
                // form.length and streams without buffering the body.
                conn.setFixedLengthStreamingMode(form.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(form);
                } finally {
                    out.close();
                }
            }
            // For a GET this call is what actually sends the request.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // The bytes are collected first and decoded once, so a UTF-8 character split
                // across two 4096-byte reads still decodes correctly.
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs on success and failure alike; clearing the field makes a later cancel do
            // nothing.
            conn.disconnect();
            connection = null;
        }
    }

    /**
     * Drops the connection of a running execute, which then throws.
     */
    public void cancel() {
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    private String encodeParams() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // URLEncoder turns a space into '+': params a=b and c="d e" encode as "a=b&c=d+e".
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
