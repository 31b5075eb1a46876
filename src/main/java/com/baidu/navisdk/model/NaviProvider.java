/*
 * Exposes tables of the SQLite database navi.db through a content provider, one URI path per
 * table. Query, insert and delete each turn the URI into a table name with sUriMatcher and
 * getTableName, stop on unknown URIs, then run on the database from the inner SQLiteHelper that
 * onCreate builds. The helper creates the tables on first open and on version change; update and
 * getType do nothing.
 */
package com.baidu.navisdk.model;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * Content provider for search history, route plan history and continued navigation nodes.
 */
public class NaviProvider extends ContentProvider {

    public static final String AUTHORITY = "com.baidu.navi";
    public static final Uri SEARCH_HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/search_history");
    public static final Uri ROUTE_PLAN_HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/route_plan_history");
    public static final Uri CONTINUE_NAVI_HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/continue_navi_nodes_for_travel");
    public static final int SEARCH_HISTORY = 0;
    public static final int ROUTE_PLAN_HISTORY = 1;
    public static final int CONTINUE_NAVI_HISTORY = 2;
    /**
     * Matches only the three exact paths under AUTHORITY; anything else, including a path with a
     * trailing row id, yields NO_MATCH.
     */
    public static final UriMatcher sUriMatcher;

    static {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, "search_history", SEARCH_HISTORY);
        sUriMatcher.addURI(AUTHORITY, "route_plan_history", ROUTE_PLAN_HISTORY);
        sUriMatcher.addURI(AUTHORITY, "continue_navi_nodes_for_travel", CONTINUE_NAVI_HISTORY);
    }

    private SQLiteHelper mSQLiteHelper;

    public NaviProvider() {
    }

    /**
     * Returns null for any URI the matcher rejects; callers treat null as no table and return 0 or
     * null without touching the database.
     */
    private String getTableName(Uri uri) {
        String sTableName = null;

        switch (sUriMatcher.match(uri)) {
            case SEARCH_HISTORY:
                sTableName = "search_history";
                break;
            case ROUTE_PLAN_HISTORY:
                sTableName = "route_plan_history";
                break;
            case CONTINUE_NAVI_HISTORY:
                sTableName = "continue_navi_nodes_for_travel";
                break;
        }
        return sTableName;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        if (null == tableName) {
            return 0;
        }

        SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
        // A null selection deletes every row in the table; the number of removed rows is returned.
        return db.delete(tableName, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String tableName = getTableName(uri);
        if (null == tableName) {
            return null;
        }

        SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
        long rowId = db.insert(tableName, null, values);
        return Uri.parse(uri.toString() + "/" + rowId);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened, and created or upgraded if needed,
        // on the first getWritableDatabase call.
        mSQLiteHelper = new SQLiteHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = getTableName(uri);
        if (null == tableName) {
            return null;
        }

        SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
        // No grouping or having clause is applied; projection, selection and sortOrder go straight
        // to SQLite.
        return db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are not supported.
        return 0;
    }


    class SQLiteHelper extends SQLiteOpenHelper {

        public SQLiteHelper(Context context) {
            // Version 2 is compared with the stored version on open; an older stored version
            // triggers onUpgrade.
            super(context, "navi.db", null, 2);
        }

        /**
         * Every statement uses IF NOT EXISTS, so on a database that already holds some tables only
         * the missing ones are added and existing schemas and rows stay as they are.
         */
        private void createTable(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS navi_node" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "node_name TEXT" +
                    ");";
            db.execSQL(sql);

            // input_string is the key, so each search text can be stored once; called_count must
            // be given on insert.
            sql = "CREATE TABLE IF NOT EXISTS search_history" +
                    " (input_string TEXT PRIMARY KEY, " +
                    "called_count INTEGER NOT NULL" +
                    ");";

            db.execSQL(sql);

            sql = "CREATE TABLE IF NOT EXISTS route_plan_history" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT NOT NULL, " +
                    "description TEXT, " +
                    "longitude INTEGER DEFAULT 0, " +
                    "latitude INTEGER DEFAULT 0, " +
                    "is_from INTEGER DEFAULT 0" +
                    ");";
            db.execSQL(sql);

            sql = "CREATE TABLE IF NOT EXISTS continue_navi_nodes_for_travel" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT NOT NULL, " +
                    "description TEXT, " +
                    "longitude INTEGER DEFAULT 0, " +
                    "latitude INTEGER DEFAULT 0, " +
                    "is_from INTEGER DEFAULT 0" +
                    ");";
            db.execSQL(sql);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                createTable(db);
            } catch (Exception e) {
                // Failures are logged with an empty tag and not rethrown, so the open still
                // completes.
                LogUtil.e("", e.toString());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading reruns createTable, which adds tables absent from the old version but
            // changes no existing columns.
            if (newVersion == oldVersion) {
                return;
            }
            try {
                createTable(db);
            } catch (Exception e) {
                LogUtil.e("", e.toString());
            }
        }

    }

}
