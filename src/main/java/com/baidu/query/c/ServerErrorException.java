package com.baidu.query.c;

/**
 * Thrown by parseResponse through sneakyThrow, so it is never declared and escapes the catch
 * blocks in requestDetail and requestBulk.
 */
public class ServerErrorException extends Exception {
    public ServerErrorException(String message) {
        super(message);
    }
}
