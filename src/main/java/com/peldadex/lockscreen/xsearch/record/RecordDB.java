/*
 * Opens the SQLite database file "records" at version 3 and creates the single app_usage1 table,
 * which stores a name, key, usage count and usage time per row. RecordHelper extends this class to
 * read and write those rows through the public column constants.
 */
package com.peldadex.lockscreen.xsearch.record;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @Usage 数据库类
 **/
public class RecordDB extends SQLiteOpenHelper {
    private static final String DATABASE_FILE_NAME = "records";
    private static final int DATABASE_VERSION = 3;
    private static final String TABLE_CREATE = "CREATE TABLE app_usage1 (name TEXT, key TEXT, usage_count INTEGER, usage_time INTEGER);";
    /**
     * Must match the table name written inside TABLE_CREATE, since queries use this constant while
     * the table is built from that literal.
     */
    public static final String TABLE_NAME = "app_usage1";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_USAGE_COUNT = "usage_count";
    public static final int COLUMN_COUNTER_NUM = 3;
    public static final String COLUMN_USAGE_TIME = "usage_time";

    public RecordDB(Context context) {
        super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the same create statement as onCreate when the stored version differs from
        // DATABASE_VERSION.
        db.execSQL(TABLE_CREATE);
    }
}
