package com.baidu.query.util;

import java.util.LinkedHashSet;

/**
 * The numbers of one bulk query, in the order given and without repeats.
 */
public class NumberList extends LinkedHashSet<String> {

    public NumberList(int capacity) {
        super(Math.max(capacity, 1));
    }
}
