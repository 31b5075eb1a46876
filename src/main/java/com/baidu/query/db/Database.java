package com.baidu.query.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The library's database: the HTTP cache table (DbContract) and the report queue (ReportTable).
 */
public class Database extends SQLiteOpenHelper {

    static final String NAME = "number_query.db";

    static final int VERSION = 1;

    /**
     * One helper per process, holding the application context.
     */
    private static Database instance;

    private Database(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static synchronized Database getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new Database(appContext != null ? appContext : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbContract.CREATE_SQL);
        db.execSQL(ReportTable.CREATE_SQL);
    }

    /**
     * Both tables only hold data that can be fetched or made again, so they are rebuilt.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DbContract.table);
        db.execSQL("DROP TABLE IF EXISTS " + ReportTable.TABLE);
        onCreate(db);
    }

    /**
     * The caller closes the cursor.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String orderBy) {
        return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null,
                orderBy);
    }

    /**
     * Inserts a row, replacing one whose unique key is the same. Returns the new row id, or null
     * when nothing was written.
     */
    public Long insert(String table, ContentValues values) {
        long id = getWritableDatabase().insertWithOnConflict(table, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return id == -1 ? null : id;
    }

    /**
     * Inserts all rows in one transaction, as insert does. Returns how many were written.
     */
    public int insertAll(String table, ContentValues[] values) {
        SQLiteDatabase db = getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                if (db.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
