package com.baidu.query.db;

/**
 * The HTTP cache table. Its columns follow CacheEntry.columns, plus time, the insertion time in
 * milliseconds that EvictionTask removes the oldest rows by.
 */
public final class DbContract {

    public static final String table = "data";

    /**
     * key is unique, so storing a key again replaces its row, with a new time.
     */
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + table + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "key TEXT UNIQUE, "
            + "last_time TEXT, "
            + "e_tag TEXT, "
            + "data TEXT, "
            + "time INTEGER DEFAULT (CAST((julianday('now') - 2440587.5) * 86400000 AS INTEGER)))";

    private DbContract() {
    }
}
