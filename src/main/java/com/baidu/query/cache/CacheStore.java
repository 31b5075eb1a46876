/*
 * Keeps HTTP cache entries in a database table keyed by a string id and trims that table on a
 * timer. getInstance makes one process-wide instance, and its constructor immediately schedules an
 * EvictionTask that later reads context and capacity from it. get reads one row into a CacheEntry,
 * put and putAll write rows through Database, and remove deletes rows by key.
 */
package com.baidu.query.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.query.db.Database;
import com.baidu.query.db.DbContract;
import com.baidu.query.util.AppConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * HTTP 缓存管理
 *
 */
public class CacheStore {
    static final String TAG = CacheStore.class.getName();

    /**
     * Seconds before the first eviction run and between runs. Both are read only when the instance
     * is built, so changing them afterwards does not alter the running schedule.
     */
    public static long initialDelay = 60L;

    public static long period = 600L;

    private static final String[] projection = {"key", "last_time", "e_tag", "data"};

    private static CacheStore instance = null;

    private ScheduledThreadPoolExecutor executor;

    Context context;

    /**
     * 缓存内最大条数限制
     */
    int capacity = 3000;

    /**
     * 由 executor 做定期任务的 CacheStore，需要自己启定期任务，用于自动清理缓存
     */
    private CacheStore(Context context) {
        this(context, null);
    }

    /**
     * Without a given executor a one-thread pool is made. The schedule starts here, so the first
     * eviction runs initialDelay seconds after the first getInstance call.
     */
    private CacheStore(Context context, ScheduledThreadPoolExecutor executor) {
        this.context = context;
        if (executor != null) this.executor = executor;
        else this.executor = new ScheduledThreadPoolExecutor(1);
        this.executor.scheduleAtFixedRate(new EvictionTask(this), initialDelay, period, TimeUnit.SECONDS);
    }

    /**
     * 从数据库根据Key查询数据
     */
    private CacheEntry queryByKey(Context context, String id) {
        // Returns the first row whose key matches, or null when none does or the query throws. The
        // entry is built before the finally block closes the cursor, so its fields are read while
        // the cursor is still open.
        Cursor cursor = null;
        try {
            String selection = String.format("%s=?", "key");
            String[] selectionArgs = new String[]{id};
            cursor = Database.getInstance(context).query(DbContract.table, CacheEntry.columns, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) return CacheEntry.fromCursor(cursor);
        } catch (Exception e) {
            if (AppConfig.enabled) Log.d(TAG, "failed to query record", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }


    /**
     * get instance
     */
    public static synchronized CacheStore getInstance(Context context) {
        // The first caller's context is kept for the life of the process, and later calls get the
        // same instance whatever context they pass. synchronized stops two threads from building
        // two stores, each with its own eviction schedule.
        if (CacheStore.instance == null) CacheStore.instance = new CacheStore(context);
        return instance;
    }

    public CacheEntry get(String key) {
        return this.queryByKey(this.context, key);
    }

    public boolean put(String id, CacheEntry newEntry) {
        // A null entry or one with empty data is refused with false, so no empty row is written.
        // Success requires insert to return a non-null result, and any exception gives false.
        if (newEntry != null && !TextUtils.isEmpty(newEntry.data)) {
            boolean success = false;
            ContentValues values = new ContentValues();
            values.put("last_time", newEntry.lastModified);
            values.put("data", newEntry.data);
            values.put("e_tag", newEntry.eTag);
            try {
                values.put("key", id);
                if (Database.getInstance(context).insert(DbContract.table, values) != null) success = true;
            } catch (Exception e) {
                if (AppConfig.enabled) Log.d(TAG, "failed to insert or update record", e);
            }
            return success;
        } else {
            if (AppConfig.enabled) Log.v(TAG, "empty newEntry:" + newEntry);
            return false;
        }
    }

    /**
     * 插入数据到数据库
     */
    public boolean putAll(HashMap<String, CacheEntry> noCacheEntries) {
        // Builds one ContentValues per map key and hands them all to a single insertAll call.
        // Returns true only when insertAll reports at least one row; a null or empty map returns
        // false without touching the database.
        boolean success = false;
        if (noCacheEntries != null && !noCacheEntries.isEmpty()) {
            Iterator<String> iterator = noCacheEntries.keySet().iterator();
            ContentValues[] contentValues = new ContentValues[noCacheEntries.size()];
            int index = 0;
            while (iterator.hasNext()) {
                String key = iterator.next();
                CacheEntry entry = noCacheEntries.get(key);
                ContentValues values = new ContentValues();
                values.put("last_time", entry.lastModified);
                values.put("data", entry.data);
                values.put("e_tag", entry.eTag);
                values.put("key", key);
                contentValues[index] = values;
                index++;
            }
            int updateRows = Database.getInstance(context).insertAll(DbContract.table, contentValues);
            if (updateRows > 0) success = true;
        }
        return success;
    }

    /**
     * 删除数据
     */
    public boolean remove(String key) {
        String selection = String.format("%s=?", "key");
        String[] selectionArgs = new String[]{key};
        // True when at least one row with this key was deleted; a key with no row gives false.
        return Database.getInstance(context).delete(DbContract.table, selection, selectionArgs) > 0;
    }
}
