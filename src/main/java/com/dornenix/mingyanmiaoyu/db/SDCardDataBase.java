package com.dornenix.mingyanmiaoyu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dornenix.mingyanmiaoyu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SDCardDataBase {
	private final String DATABASE_PATH;
	private final String DATABASE_FILENAME = "miaoyanmiaoyu";
	private SQLiteDatabase database;
	private Context context;
	public SDCardDataBase(Context context) {
		this.context = context;
		// The path is inside the app's internal files directory. getFilesDir already exists, so
		// mkdir needs to create only one level.
		this.DATABASE_PATH = context.getFilesDir().getAbsolutePath()
				+ "/mingyanmiaoyu";
	}
 
	// Returns null if the database file cannot be prepared or opened
	public SQLiteDatabase openDatabase() {
		try {
			String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
			File dir = new File(DATABASE_PATH);
			if (!dir.exists()) {
				dir.mkdir();
			}
			// Copying happens only when the file is missing, so an existing copy is never replaced
			// by the bundled data. The copy is written to a .part file and renamed only once it is
			// whole, so a copy that fails midway leaves no file here and is made again next time.
			if (!(new File(databaseFilename)).exists()) {
				// The bundled database is split into two raw parts that are joined on copy
				InputStream is0 = context.getResources().openRawResource(R.raw.miaoyanmiaoyu_0);
				InputStream is1 = context.getResources().openRawResource(R.raw.miaoyanmiaoyu_1);
				FileOutputStream fos = new FileOutputStream(databaseFilename + ".part");
				byte[] buffer = new byte[1024];
				int count = 0;
				// Part 0 must be written before part 1. read returns -1 at the end of a stream,
				// which ends each loop.
				while ((count = is0.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				while ((count = is1.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
				fos.close();
				is0.close();
				is1.close();
				new File(databaseFilename + ".part").renameTo(new File(databaseFilename));
			}
			// The opened database is cached per instance, so repeated calls on the same object
			// return one handle.
			if (database == null) {
				database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
			}
			return database;
		} catch (Exception e) {
			return null;
		}
	}

}
