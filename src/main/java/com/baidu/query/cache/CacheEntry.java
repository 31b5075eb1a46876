/*
 * Holds one cached HTTP response body with its ETag and Last-Modified values. fromCursor rebuilds
 * an entry from a database row, and create builds one from response headers before it is stored.
 */
package com.baidu.query.cache;

import android.database.Cursor;

/**
 * HTTP缓存项
 *
 */
public class CacheEntry {
    /**
     * 返回表的所有字段
     */
    public static String[] columns = {"_id", "key", "last_time", "e_tag", "data"};

    /**
     * If-Modified-Since : 最后更新时间
     */
    public String lastModified;

    /**
     * ETag : HTTP 资源的特定版本的标识符
     */
    public String eTag;

    /**
     * 缓存数据
     */
    public String data;

    /**
     * Reads columns by position, so the cursor must be projected with columns: indices 2, 3 and 4
     * are last_time, e_tag and data. The _id and key columns are not copied.
     */
    public static CacheEntry fromCursor(Cursor cursor) {
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.lastModified = cursor.getString(2);
        cacheEntry.eTag = cursor.getString(3);
        cacheEntry.data = cursor.getString(4);
        return cacheEntry;
    }

    public static CacheEntry create(String etag, String lastModified, String data) {
        CacheEntry entry = new CacheEntry();
        entry.eTag = etag;
        entry.lastModified = lastModified;
        entry.data = data;
        return entry;
    }

    @Override
    public String toString() {
        return String.format("eTag:%s, lastModify:%s, data:%s", this.eTag, this.lastModified, this.data);
    }
}
