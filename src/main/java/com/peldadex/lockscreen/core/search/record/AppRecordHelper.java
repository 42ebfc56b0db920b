/*
 * Keeps per-activity launch counts in the app_usage table and reads them back as AppRecord
 * objects. Time is cut into spans of 2^24 ms, about 4.66 hours, and each row holds one counter per
 * span slot, chosen by span number modulo COLUMN_COUNTER_NUM, plus the last launch time.
 * recordLaunch inserts a row the first time a package and activity pair is seen and afterwards
 * updates the current slot, while getAllRecords returns every row. One shared instance, made by
 * getInstance, owns the SQLiteOpenHelper.
 */
package com.peldadex.lockscreen.core.search.record;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppRecordHelper {

    private static final int SCALE_BITS = 24;

    private AppRecordSQLiteHelper helper;
    private static AppRecordHelper instance;

    private AppRecordHelper(AppRecordSQLiteHelper helper) {
        this.helper = helper;
    }

    /**
     * The first call builds the database helper from its context; later calls return that same
     * instance and ignore their context.
     */
    public static AppRecordHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppRecordHelper.class) {
                if (instance == null) {
                    instance = new AppRecordHelper(new AppRecordSQLiteHelper(context));
                }
            }
        }
        return instance;
    }

    public void recordLaunch(String pkgName, String activityName) {
        Log.d("MO", "an:" + activityName + " pn:" + pkgName);
        long now = new Date().getTime();
        long timeScale = now >> SCALE_BITS;
        // For now = 1,700,000,000,000 ms, timeScale = 101327 and the slot is 101327 % 3 = 2, so
        // column counter_3 is counted.
        int counterSlot = (int) timeScale % AppRecordSQLiteHelper.COLUMN_COUNTER_NUM;

        SQLiteDatabase db = helper.getWritableDatabase();

        // At most one row is expected per package and activity pair, since the table has no key
        // and this lookup is what decides between insert and update.
        Cursor cursor = db.query(
                AppRecordSQLiteHelper.TABLE_NAME,
                null,
                AppRecordSQLiteHelper.COLUMN_PKG_NAME + " = ? and " +
                        AppRecordSQLiteHelper.COLUMN_ACTIVITY_NAME + " = ? ",
                new String[] {pkgName, activityName},
                null,
                null,
                null
        );

        // A new row starts with 1 in the current slot and 0 elsewhere; for slot 2 the statement
        // reads insert into
        // app_usage(pkg_name,activity_name,last_launch_time,counter_1,counter_2,counter_3)
        // values(?,?,now,0,0,1), with the names bound as arguments and now written as its number.
        if (cursor.getCount() == 0) {
            int[] counter = new int[AppRecordSQLiteHelper.COLUMN_COUNTER_NUM];
            counter[counterSlot] = 1;

            StringBuilder insertBuilder = new StringBuilder();

            insertBuilder.append("insert into ")
                    .append(AppRecordSQLiteHelper.TABLE_NAME)
                    .append("(")
                    .append(AppRecordSQLiteHelper.COLUMN_PKG_NAME).append(",")
                    .append(AppRecordSQLiteHelper.COLUMN_ACTIVITY_NAME).append(",")
                    .append(AppRecordSQLiteHelper.COLUMN_LAST_LAUNCH_TIME).append(",");

            for (int i = 0; i < AppRecordSQLiteHelper.COLUMN_COUNTER_NUM; i++) {
                insertBuilder.append(AppRecordSQLiteHelper.COLUMN_COUNTER_PREFIX)
                        .append(i + 1).append(",");
            }
            // Drops the trailing comma left by the loop.
            insertBuilder.setLength(insertBuilder.length() -1);
            insertBuilder.append(") values(?,?,").append(now).append(",");

            for (int i = 0; i < counter.length; i++) {
                insertBuilder.append(counter[i]).append(",");
            }
            insertBuilder.setLength(insertBuilder.length() -1);
            insertBuilder.append(");");

            db.execSQL(insertBuilder.toString(), new Object[]{pkgName, activityName});
        } else {
            cursor.moveToFirst();

            // Only the current slot and the last launch time change; the other slots keep their
            // stored counts.
            String updateCounterName = AppRecordSQLiteHelper.COLUMN_COUNTER_PREFIX +
                    (counterSlot + 1);
            StringBuilder updateBuilder = new StringBuilder();
            updateBuilder.append("update ").append(AppRecordSQLiteHelper.TABLE_NAME)
                    .append(" set ").append(updateCounterName)
                    .append(" = ?, ").append(AppRecordSQLiteHelper.COLUMN_LAST_LAUNCH_TIME)
                    .append(" = ? where ").append(AppRecordSQLiteHelper.COLUMN_ACTIVITY_NAME)
                    .append(" =  ? and ").append(AppRecordSQLiteHelper.COLUMN_PKG_NAME)
                    .append(" = ?;");

            int updateCounterIndex = cursor.getColumnIndex(updateCounterName);
            long lastLaunchTime = cursor.getLong(cursor.getColumnIndex(AppRecordSQLiteHelper.COLUMN_LAST_LAUNCH_TIME));
            int updateCounter;
            // While the last launch is less than COLUMN_COUNTER_NUM spans ago, the stored slot
            // count grows by one. Otherwise the slot is stale and starts again at 1.
            if (timeScale - (lastLaunchTime >> SCALE_BITS) < AppRecordSQLiteHelper.COLUMN_COUNTER_NUM) {
                updateCounter = cursor.getInt(updateCounterIndex) + 1;
            } else {
                updateCounter = 1;
            }

            // The argument order follows the placeholders: count, time, activity name, package
            // name.
            db.execSQL(updateBuilder.toString(), new Object[]{updateCounter, now, activityName , pkgName});
        }
        cursor.close();

    }

    /**
     * Column indices are resolved once before the loop, and counters are copied in slot order
     * counter_1 to counter_N; an empty table gives an empty list.
     */
    public List<AppRecord> getAllRecords() {

        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(AppRecordSQLiteHelper.TABLE_NAME, null, null, null, null, null, null);
        List<AppRecord> result = new ArrayList<>();
        int pkgNameColumnIndex = cursor.getColumnIndex(AppRecordSQLiteHelper.COLUMN_PKG_NAME);
        int activityNameColumnIndex = cursor.getColumnIndex(AppRecordSQLiteHelper.COLUMN_ACTIVITY_NAME);
        int lastLaunchTimeColumnIndex = cursor.getColumnIndex(AppRecordSQLiteHelper.COLUMN_LAST_LAUNCH_TIME);

        int[] counterColumnsIndex = new int[AppRecordSQLiteHelper.COLUMN_COUNTER_NUM];
        for (int i = 0; i < counterColumnsIndex.length; i++) {
            //noinspection StringBufferReplaceableByString
            StringBuilder ccIndex = new StringBuilder().append(AppRecordSQLiteHelper.COLUMN_COUNTER_PREFIX)
                    .append(i + 1);
            counterColumnsIndex[i] = cursor.getColumnIndex(ccIndex.toString());
        }

        while(cursor.moveToNext()) {
            AppRecord appRecord = new AppRecord();
            int[] counters = new int[counterColumnsIndex.length];
            for (int i = 0; i < counters.length; i++) {
                counters[i] = cursor.getInt(counterColumnsIndex[i]);
            }
            appRecord.setCounters(counters);
            appRecord.setActivityName(cursor.getString(activityNameColumnIndex));
            appRecord.setPkgName(cursor.getString(pkgNameColumnIndex));
            appRecord.setLastLaunchTime(cursor.getLong(lastLaunchTimeColumnIndex));

            result.add(appRecord);
            Log.d("MO", "pn:" + appRecord.getPkgName() + " count:" + appRecord.getTotalCount() + " time:" + appRecord.getLastLaunchTime());
        }
        cursor.close();
        return result;
    }
}
