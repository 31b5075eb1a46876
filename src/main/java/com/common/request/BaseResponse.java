package com.common.request;

import java.io.Serializable;

/**
 * Base of the models a request's parser builds from the server's answer.
 */
public class BaseResponse implements Serializable {
}
