/*
 * Receives recognition status codes, and partial or final recognized text with its search payload.
 */
package com.baidu.wearsearchapp.service;

public interface RecognizeCallback {
    void onStatusChange(int status);

    void onResult(String text, boolean isLast, String psSearch);
}
