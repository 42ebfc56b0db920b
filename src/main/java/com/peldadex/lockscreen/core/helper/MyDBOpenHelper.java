/*
 * Defines the "lockDB" SQLite database at schema version 2 with two tables of image URLs,
 * backgroundImg and bgList, each row an autoincrement id plus a url.
 */
package com.peldadex.lockscreen.core.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBOpenHelper extends SQLiteOpenHelper {


	public MyDBOpenHelper(Context context) {
		super(context, "lockDB", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table backgroundImg(_id integer primary key autoincrement, url varchar(99))");
		db.execSQL("create table bgList(_id integer primary key autoincrement, url varchar(99))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading from an older version only adds bgList if it is absent; backgroundImg and its
		// rows stay as they are.
		db.execSQL("CREATE TABLE IF NOT EXISTS bgList(_id integer primary key autoincrement, url varchar(99))");
	}


}
