package com.baidu.query.exception;

/**
 * Thrown by parseResponse when the server reports status 204. request then drops the cached
 * entry for that key.
 */
public class DataNotFoundException extends Exception {
    public DataNotFoundException(String message) {
        super(message);
    }
}
