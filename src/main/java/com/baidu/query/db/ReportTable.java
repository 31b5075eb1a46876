package com.baidu.query.db;

/**
 * Queue of reports waiting for upload: one JSON text per row, deleted once an upload succeeds.
 */
public final class ReportTable {

    public static final String TABLE = "report";

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "data TEXT)";

    private ReportTable() {
    }
}
