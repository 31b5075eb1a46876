package com.baidu.parser;

import com.common.request.ResponseParser;

/**
 * Base of the parsers of the server's JSON answers. A subclass reads the body in parseBody, or
 * hands the whole body to another parser it returns from createParser.
 */
public abstract class BaseJsonParser implements ResponseParser {

    public Object parse(String body) {
        ResponseParser parser = createParser();
        if (parser != null) {
            return parser.parse(body);
        }
        return parseBody(body);
    }

    protected abstract Object parseBody(String body);

    /**
     * Null means parseBody reads the body itself.
     */
    protected abstract ResponseParser createParser();

    /**
     * An answer made up without the server, for offline trials; the request framework does not
     * call it.
     */
    protected abstract Object parseFakeBody(String body);
}
