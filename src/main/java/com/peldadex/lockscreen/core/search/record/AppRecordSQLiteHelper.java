/*
 * Declares the app_usage table in the records database file and creates it the first time the
 * database is opened; AppRecordHelper builds its SQL from these names.
 */
package com.peldadex.lockscreen.core.search.record;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppRecordSQLiteHelper extends SQLiteOpenHelper {


    /**
     * Must equal the number of counter columns in TABLE_CREATE, since AppRecordHelper builds the
     * names counter_1 to counter_N from it.
     */
    public static final int COLUMN_COUNTER_NUM = 3;

    public static final String TABLE_NAME = "app_usage";
    public static final String COLUMN_PKG_NAME = "pkg_name";
    public static final String COLUMN_ACTIVITY_NAME = "activity_name";
    public static final String COLUMN_COUNTER_PREFIX = "counter_";
    public static final String COLUMN_COUNTER_1 = COLUMN_COUNTER_PREFIX + "1";
    public static final String COLUMN_COUNTER_2 = COLUMN_COUNTER_PREFIX + "2";
    public static final String COLUMN_COUNTER_3 = COLUMN_COUNTER_PREFIX + "3";

    public static final String COLUMN_LAST_LAUNCH_TIME = "last_launch_time";

    private static final String DATABASE_FILE_NAME = "records";
    private static final int DATABASE_VERSION = 1;

    /**
     * No primary key or unique constraint, so one row per package and activity only holds because
     * recordLaunch looks before inserting.
     */
    private static final String TABLE_CREATE= "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_PKG_NAME + " TEXT, "
            + COLUMN_ACTIVITY_NAME + " TEXT, "
            + COLUMN_COUNTER_1 + " INTEGER, "
            + COLUMN_COUNTER_2 + " INTEGER, "
            + COLUMN_COUNTER_3 + " INTEGER, "
            + COLUMN_LAST_LAUNCH_TIME + " INTEGER"
            + ");";


    public AppRecordSQLiteHelper(Context context) {
        super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    /**
     * Empty, so a version change leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
