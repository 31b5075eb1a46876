/*
 * Stand-in for the speech SDK's offline recognition engine (not fetched): a plain stand-in of
 * the one call the code makes. No offline model is shipped here, so it never detects anything.
 */
package com.baidu.speech.easr;

import java.util.Arrays;

/**
 * Offline keyword recognizer. Without a model it recognizes no words: each result row is
 * cleared, so the caller reads an empty string from it.
 */
public class d {

    /**
     * Runs recognition over count samples of pcm and writes up to maxResults UTF-8 results, one
     * per row of results (zero-padded). Returns the number of results written, which is always 0
     * here.
     */
    public int a(short[] pcm, int count, byte[][] results, int maxResults, boolean finish) {
        if (results != null) {
            for (byte[] row : results) {
                if (row != null) {
                    Arrays.fill(row, (byte) 0);
                }
            }
        }
        return 0;
    }
}
