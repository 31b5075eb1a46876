package com.common.request;

/**
 * Turns the body the server answered into the object a request hands to its callback.
 */
public interface ResponseParser {

    /**
     * May throw (e.g. on malformed JSON); the request then reports a failed response.
     */
    Object parse(String body);
}
