package com.baidu.query.exception;

/**
 * Thrown by parseResponse through sneakyThrow, so it escapes the catch blocks in request and
 * requestBulk. Both declare it, and QueryLayer turns it into code 101.
 */
public class ServerErrorException extends Exception {
    public ServerErrorException(String message) {
        super(message);
    }
}
