/*
 * Generic read-only view over rows kept alongside a DataHolder. Counting, indexed access and
 * iteration all read the rows list, which subclasses must set because the constructor only stores
 * the holder.
 */
package com.torsazo.android.common.data;

import com.torsazo.android.wearable.internal.DataHolder;

import java.util.Iterator;
import java.util.List;

public class DataBuffer<T> implements Iterable<T> {
    protected DataHolder dataHolder;
    protected List<? extends T> rows;

    protected DataBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    public int getCount() {
        return this.rows.size();
    }

    public T get(int rowNumber) {
        return this.rows.get(rowNumber);
    }

    public Iterator<T> iterator() {
        return new DataBufferIterator<>(this);
    }
}
