/*
 * Records and reads app usage in the app_usage1 table through one shared helper. Callers get it
 * with getInstance. Each use of an entry calls saveUsage, which inserts a row for a new key or
 * bumps the count and time of an existing one. getAllRecords loads every row into AppRecord
 * objects keyed by the key column.
 */
package com.peldadex.lockscreen.xsearch.record;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

/**
 * @Usage 操作协助类，用于数据库的创建，修改和查询操作
 **/
public class RecordHelper extends RecordDB {
    /**
     * Built from the Context of the first getInstance call; Contexts passed on later calls are
     * ignored.
     */
    private static RecordHelper instance = null;

    private String getInsertSql() {
        // Placeholders run key, name, count, time, so the bind array in saveUsage must list values
        // in that order.
        return String.format("insert into %s (%s,%s,%s,%s)" + "values(?,?,?,?)", RecordDB.TABLE_NAME, RecordDB.COLUMN_KEY, RecordDB.COLUMN_NAME,
                RecordDB.COLUMN_USAGE_COUNT, RecordDB.COLUMN_USAGE_TIME);
    }

    private String getUpdateSql() {
        // Binds new count, new time, then the key matched by the where clause.
        return String.format("update %s set %s = ?, %s = ? where %s = ?;)", RecordDB.TABLE_NAME, RecordDB.COLUMN_USAGE_COUNT, RecordDB.COLUMN_USAGE_TIME, RecordDB.COLUMN_KEY);
    }

    private RecordHelper(Context context) {
        super(context);
    }

    /**
     * @return com.peldadex.lockscreen.xsearch.record.RecordHelper
     * @name getInstance
     * @Usage 创建实例
     **/
    public static RecordHelper getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (RecordHelper.class) {
                if (instance == null) {
                    instance = new RecordHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * @return java.util.HashMap<java.lang.String, com.peldadex.lockscreen.xsearch.record.AppRecord>
     * @name getAllRecords
     * @Usage 获取所有记录
     **/
    public HashMap<String, AppRecord> getAllRecords() {
        Cursor cursor = getReadableDatabase().query(RecordDB.TABLE_NAME, null, null, null, null, null, null);
        HashMap<String, AppRecord> hashMap = new HashMap<>();
        // Column indexes are looked up once and reused for every row.
        int nameIndex = cursor.getColumnIndex(RecordDB.COLUMN_NAME);
        int keyIndex = cursor.getColumnIndex(RecordDB.COLUMN_KEY);
        int usageTimeIndex = cursor.getColumnIndex(RecordDB.COLUMN_USAGE_TIME);
        int usageCountIndex = cursor.getColumnIndex(RecordDB.COLUMN_USAGE_COUNT);
        while (cursor.moveToNext()) {
            String key = cursor.getString(keyIndex);
            AppRecord appRecord = new AppRecord();
            appRecord.setUsageCount(cursor.getInt(usageCountIndex));
            appRecord.setName(cursor.getString(nameIndex));
            appRecord.setUsageTime(cursor.getLong(usageTimeIndex));
            // Rows sharing a key overwrite each other in the map, so the last row read for a key
            // wins.
            hashMap.put(key, appRecord);
        }
        cursor.close();
        return hashMap;
    }

    /**
     * @return void
     * @name saveUsage
     * @Usage 保存日志
     **/
    public void saveUsage(String key, String name) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.query(RecordDB.TABLE_NAME, null, "key = ? ", new String[]{key}, null, null, null);
        try {
            // A key with no row is inserted with count 0 and the current time.
            if (cursor.getCount() == 0) {
                writableDatabase.execSQL(getInsertSql(), new Object[]{key, name, Integer.valueOf(0), Long.valueOf(System.currentTimeMillis())});
            } else {
                cursor.moveToFirst();
                // Reads only the first matching row, so a stored count of 3 is written back as 4
                // along with the current time.
                int usageCount = cursor.getInt(cursor.getColumnIndex(RecordDB.COLUMN_USAGE_COUNT));
                writableDatabase.execSQL(getUpdateSql(), new Object[]{Integer.valueOf(usageCount + 1), Long.valueOf(System.currentTimeMillis()), key});
            }
        } catch (Exception e) {
        } finally {
            // Exceptions from the insert or update are caught and dropped, so saveUsage returns
            // normally; the cursor is closed in every case.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
