package com.common.request;

/**
 * Receives a request's result on the main thread.
 */
public abstract class ResponseCallback {

    public abstract void onResponse(Response response);
}
