package com.baidu.query.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    /**
     * Closes quietly. A null argument is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Nothing to do: the stream is done with either way.
            }
        }
    }
}
