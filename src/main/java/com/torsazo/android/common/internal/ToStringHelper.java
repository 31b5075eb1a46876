/*
 * Builds strings shaped like Name{a=1, b=2} by collecting name=value pairs through chained
 * addValue calls and joining them in toString.
 */
package com.torsazo.android.common.internal;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper{
    private final Object reference;
    private final List<String> valuePairs;

    ToStringHelper(Object object) {
        this.reference = Preconditions.checkNotNull(object);
        this.valuePairs = new ArrayList<String>();
    }

    public ToStringHelper addValue(String name, Object value) {
        // Names must be non-empty; a null value prints as "null".
        this.valuePairs.add(Preconditions.checkNotEmpty(name) + "=" + value);
        return this;
    }

    public String toString() {
        StringBuffer builder = new StringBuffer(120).append(reference.getClass().getSimpleName()).append('{');
        int size = valuePairs.size();
        int index = 0;
        
        // Every pair but the last gets a trailing ", ". With no pairs the loop is skipped, index
        // stays 0, the check below fails, and the result is Name{}.
        for (index = 0; index < size - 1; index++) {
            builder.append(valuePairs.get(index)).append(", ");
        }

        if (index == size - 1) {
            builder.append(valuePairs.get(index));
        }
        
        return builder.append('}').toString();
    }
}
