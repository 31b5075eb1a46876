/*
 * Trims the cache table when it grows past the store's capacity, and is run periodically by the
 * executor CacheStore schedules. run counts rows, then selects the oldest rows by time and deletes
 * them by _id in one statement.
 */
package com.baidu.query.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.query.db.Database;
import com.baidu.query.util.AppConfig;

import java.util.ArrayList;

/**
 * 清理缓存任务，最大缓存条数为3000
 */
final class EvictionTask implements Runnable {
    final CacheStore store;

    public EvictionTask(CacheStore store) {
        this.store = store;
    }

    public int countRows() {

        int count = 0;
        SQLiteDatabase db = Database.getInstance(this.store.context).getReadableDatabase();
        // Returns 0 when the cursor is null or has no row.
        Cursor cursor = db.rawQuery("select count(*) from data", null);
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        return count;
    }

    @Override
    public void run() {

        // An exception escaping run cancels all later runs of this task, because
        // scheduleAtFixedRate stops a task that throws.
        int count = countRows();
        long startTime = System.currentTimeMillis();
        if (AppConfig.enabled) {
            Log.d(CacheStore.TAG, "evict,count=" + count + ",capacity=" + this.store.capacity);
        }
        if (count > this.store.capacity) {
            SQLiteDatabase db = Database.getInstance(this.store.context).getWritableDatabase();
            // Removes 50 rows beyond the excess so the table ends below capacity. For example,
            // 3200 rows with capacity 3000 give limit 250, leaving 2950.
            int limit = (count - this.store.capacity) + 50; // 总共需要删除的条数
            Cursor cursor = db.rawQuery("select _id,time from data order by time ASC limit " + limit, null);
            if (AppConfig.enabled) {
                Log.d(CacheStore.TAG, "evict query time used:" + (System.currentTimeMillis() - startTime));
            }
            if (cursor != null) {
                ArrayList<String> list = new ArrayList<String>();
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0); // cursor[0] is the _id
                    list.add(id);
                }
                if (!list.isEmpty()) {
                    // The selected _id values are joined into one IN list, so a single delete
                    // removes every selected row.
                    int deleted = db.delete("data", "_id in (" + TextUtils.join(",", list) + ")", null);
                    if (deleted < limit && AppConfig.enabled) {
                        Log.d(CacheStore.TAG, "evict,deleted:" + deleted + ",limit:" + limit);
                    }
                }
                cursor.close();
            }
        }
        if (AppConfig.enabled) {
            Log.d(CacheStore.TAG, "evict time used:" + (System.currentTimeMillis() - startTime));
        }
    }
}
