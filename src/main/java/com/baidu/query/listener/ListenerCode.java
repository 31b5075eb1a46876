package com.baidu.query.listener;

/**
 * Shared integer status codes: zero means success, other values name error kinds.
 */
public interface ListenerCode {
    int RESPONSW_OK = 0;
    int RESPONSW_ERROR = 101;
    int INPUT_ERROR = 200;
    int NETWORK_ERROR = 300;
}
