/*
 * Wraps MyDBOpenHelper with small insert, delete and query calls on the backgroundImg and bgList
 * tables. Each call opens the database, runs one statement and closes it again, so no connection
 * is held between calls.
 */
package com.peldadex.lockscreen.core.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class MyDBOpener {


	private MyDBOpenHelper mDbOpenHelper;


	public MyDBOpener(Context context) {
		init(context);
	}


	private void init(Context context) {
		/*1.创建数据库的帮助类*/
		mDbOpenHelper = new MyDBOpenHelper(context);
	}

	/**
	 * 删除所有bg表中的数据
	 */
	public void deleteAllOnBg(){
		System.out.println("delete");
		SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
		// Empties bgList only; backgroundImg is left untouched.
		db.execSQL("delete from bgList where 1=1");
		db.close();
	}

	/**
	 * 插入一条数据
	 */
	public void insert(String url){
		/*2.获取数据库对象*/
		SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
		/*3.插入数据*/
		ContentValues values = new ContentValues();
		values.put("url", url);
		// Writes to backgroundImg, the table queryAll reads; insertToBg writes to bgList instead.
		db.insert("backgroundImg", null, values);
		db.close();
	}

	public void insertToBg(String url){
		/*2.获取数据库对象*/
		SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
		/*3.插入数据*/
		ContentValues values = new ContentValues();
		values.put("url", url);
		db.insert("bgList", null, values);
		db.close();
	}

	/**
	 * 数据库查询
	 *
	 * @return 数据的列表
	 */
	public List<String> query(String databaseName) {
		List<String> list=new ArrayList<String>();
		/*4.查询的方法*/
		SQLiteDatabase db = mDbOpenHelper.getReadableDatabase();

		// Reads only the url column of the named table with no ordering clause, so rows come in
		// SQLite's default order; an empty table gives an empty list.
		Cursor cursor = db.query(databaseName,new String[]{"url"},null,null,null,null,null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 数据库查询bgList
	 *
	 * @return 数据的列表
	 */
	public List<String> queryAllFromBg(){
		return query("bgList");
	}

	/**
	 * 数据库查询
	 *
	 * @return 数据的列表
	 */
	public List<String> queryAll(){
		return query("backgroundImg");
	}

}
