/*
 * Defines the SQLite schema for the app's database under the name miaoyanmiaoyu. onCreate makes
 * the xiaohua and collection tables, each with question and answer text, and a historyInfo table
 * that maps an id to an xid and an info string. It also seeds that table with a single row.
 */
package com.dornenix.mingyanmiaoyu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseOpenHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "miaoyanmiaoyu";
	
	/**
	 * onCreate runs only when no database exists at this name, and onUpgrade runs only if this
	 * number is raised.
	 */
	public static final int DB_VERSION = 1;
	
	private Context context;
	
	public DataBaseOpenHelper(Context context){
		super(context,DB_NAME,null,DB_VERSION);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String dbSql="CREATE TABLE xiaohua (id integer primary key autoincrement, question text, answer text)";
		db.execSQL(dbSql);
		
		String dbSql1="CREATE TABLE historyInfo (id integer primary key autoincrement, xid integer, info text)";
		db.execSQL(dbSql1);
		String dbSql3="CREATE TABLE collection (id integer primary key autoincrement, question text, answer text)";
		db.execSQL(dbSql3);
		// On a fresh table this row gets id 1 with xid 1 and a null info. That is the row read and
		// written by the service's history methods.
		db.execSQL("insert into historyInfo(xid) values(1)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
