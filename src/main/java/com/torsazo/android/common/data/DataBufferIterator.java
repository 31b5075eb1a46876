/*
 * Walks a DataBuffer by index and asks the buffer for its count and row on each call, so it
 * follows the buffer's current contents; remove is not supported.
 */
package com.torsazo.android.common.data;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class DataBufferIterator<T> implements Iterator<T> {
    protected final DataBuffer<T> buffer;
    protected int position;

    public DataBufferIterator(DataBuffer<T> buffer) {
        this.buffer = buffer;
        // Starts one before the first row so next pre-increments to 0; with 3 rows, hasNext is
        // true at positions -1, 0 and 1.
        position = -1;
    }

    public boolean hasNext() {
        return position < buffer.getCount() - 1;
    }

    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException("no next element, index = " + position);
        }
        
        return buffer.get(++position);
    }

    public void remove() {
        throw new UnsupportedOperationException("unsupported.");
    }
}
