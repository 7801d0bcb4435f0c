/*
 * Reads and writes the xiaohua, historyInfo and collection tables through one SQLiteDatabase
 * opened in the constructor. Each query opens a cursor, maps its rows to XiaoHua, HistoryInfo or
 * Collection objects, and closes the cursor before returning. Writes use parameter binding rather
 * than string concatenation. Callers build one instance per screen and call closedDb when done.
 */
package com.dornenix.mingyanmiaoyu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DataXiaoHuaService {
	private DataBaseOpenHelper dbOpenHelper;

	private SQLiteDatabase db;

	private Context context;

	public DataXiaoHuaService(Context context) {
		this.context = context;
		dbOpenHelper = new DataBaseOpenHelper(context);
		// Every query here goes through this database from SDCardDataBase, a file in the app's
		// files directory, not through dbOpenHelper. It is null when that file cannot be prepared
		// or opened.
		db = new SDCardDataBase(context).openDatabase();
	}

	public void closedDb() {
		if (db != null) {
			db.close();
		}
	}

	// 获得一条数据
	public XiaoHua getXiaoHuaById(int ids) {
		// When no row matches, the caller gets this default-constructed object rather than null.
		XiaoHua xh = new XiaoHua();
		Cursor cursor = db.rawQuery("select * from xiaohua where id=?",
				new String[] { String.valueOf(ids) });
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String question = cursor.getString(cursor
					.getColumnIndex("question"));
			String answer = cursor.getString(cursor.getColumnIndex("answer"));
			xh = new XiaoHua(id, question, answer);
		}
		cursor.close();
		return xh;
	}

	// 保存所有笑话：assets里的xiaohua.txt，每行一条，问题和答案以tab分开
	public void saveAll() throws Exception {
		// Reads the asset as UTF-8, one line per entry.
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open("xiaohua.txt"), "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			// Only the first two tab-separated parts are used, so "q\ta\tx" saves q and a. A line
			// with no tab has a single part, so parts[1] throws and the import stops, and rows
			// saved before that line stay.
			String[] parts = line.split("\t");
			XiaoHua xh = new XiaoHua();
			xh.setQuestion(parts[0]);
			xh.setAnswer(parts[1]);
			saveXiaoHua(xh);
		}
		reader.close();
	}

	// 获得一个history
	public HistoryInfo getHistoryInfoById(int ids) {
		// A missing id yields an empty HistoryInfo instead of null.
		HistoryInfo his = new HistoryInfo();
		Cursor cursor = db.rawQuery("select * from historyInfo where id=?",
				new String[] { String.valueOf(ids) });
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			int xid = cursor.getInt(cursor.getColumnIndex("xid"));
			String info = cursor.getString(cursor.getColumnIndex("info"));
			his = new HistoryInfo(id, xid, info);
		}
		cursor.close();
		return his;
	}

	// 修改一个history
	public void updateHistoryInfoById(int xid, int ids) {
		// The bound values go in SQL order: the new xid first, then the row id.
		db.execSQL("UPDATE historyInfo SET xid=? WHERE id=?", new Object[] {
				xid, ids });
	}

	// 保存一个收藏
	public void saveCollection(Collection coll) {
		db.execSQL("insert into collection(question, answer) values(?, ?)",
				new Object[] { coll.getQuestion(), coll.getAnswer() });
	}

	// 保存一个笑话
	public void saveXiaoHua(XiaoHua xh) {
		db.execSQL("insert into xiaohua(question, answer) values(?, ?)",
				new Object[] { xh.getQuestion(), xh.getAnswer() });
	}

	// 判断已存在
	public int countCollByAll(Collection coll) {
		// Counts rows whose question and answer both match exactly, so a result above 0 means the
		// entry is already saved.
		Cursor cursor = db
				.rawQuery(
						"select count(*) from collection where question=? and answer=?",
						new String[] { coll.getQuestion(), coll.getAnswer() });
		int i = 0;
		while (cursor.moveToNext()) {
			i = cursor.getInt(0);
		}
		cursor.close();
		return i;
	}

	public int countCollection() {
		// count(*) always returns exactly one row, so the loop reads one value, and that value is
		// 0 for an empty table.
		Cursor cursor = db.rawQuery("select count(*) from collection", null);
		int i = 0;
		while (cursor.moveToNext()) {
			i = cursor.getInt(0);
		}
		cursor.close();
		return i;
	}

	// 获得collection表中所有的数据
	public List<Collection> findCollection() {
		List<Collection> list = new ArrayList<Collection>();
		// The query has no ORDER BY, so the list order is SQLite's scan order, and the activity's
		// index depends on that order.
		Cursor cursor = db.rawQuery("select * from collection", null);
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String question = cursor.getString(cursor
					.getColumnIndex("question"));
			String answer = cursor.getString(cursor.getColumnIndex("answer"));
			Collection coll = new Collection(id, question, answer);
			list.add(coll);
		}
		cursor.close();
		return list;
	}

	public void delCollectionByID(int id) {
		// Deleting an id that does not exist changes nothing and raises no error.
		db.execSQL("DELETE FROM collection WHERE id=?", new Object[] { id });
	}
}
