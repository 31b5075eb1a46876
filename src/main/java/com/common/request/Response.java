package com.common.request;

/**
 * What a request hands to its callback: whether the server was reached and answered, and the
 * parsed data (null on failure, or when the parser made nothing of the body).
 */
public class Response {

    private final boolean success;
    private final Object data;

    public Response(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
