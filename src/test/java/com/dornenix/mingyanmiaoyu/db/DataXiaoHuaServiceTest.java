/*
 * Checks the database layer against the bundled data. One test runs the app's own Test methods in
 * order with the application context and checks what they leave behind. The other makes copying
 * the raw database fail partway, then opens it normally to confirm the copy is made again.
 */
package com.dornenix.mingyanmiaoyu.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.dornenix.mingyanmiaoyu.R;
import com.dornenix.mingyanmiaoyu.Test;

import java.io.IOException;
import java.io.InputStream;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataXiaoHuaServiceTest {
	// The bundled database holds this many items, the same as the shipped list.
	private static final int ITEMS = 8;

	@org.junit.Test
	public void firstCommitTestRunsWithTheApplicationContext() throws Exception {
		Test test = new Test();
		// The context is handed in by hand before any of Test's methods run.
		test.setContext(RuntimeEnvironment.getApplication());
		DataXiaoHuaService db = new DataXiaoHuaService(RuntimeEnvironment.getApplication());

		// testSaveAll appends every shipped item again, so with ITEMS = 8, ids 9 to 16 copy ids 1
		// to 8 and id 17 is still empty.
		test.testSaveAll();
		for (int id = 1; id <= ITEMS; id++) {
			XiaoHua shipped = db.getXiaoHuaById(id);
			XiaoHua saved = db.getXiaoHuaById(ITEMS + id);
			assertEquals(shipped.getQuestion(), saved.getQuestion());
			assertEquals(shipped.getAnswer(), saved.getAnswer());
		}
		assertEquals(null, db.getXiaoHuaById(2 * ITEMS + 1).getQuestion());
		// testFind runs first, then testSave adds one more item, which becomes id 17.
		test.testFind();
		test.testSave();
		assertEquals("戈巴契夫", db.getXiaoHuaById(2 * ITEMS + 1).getQuestion());
		// A favourite is saved first so testColl has a row to read.
		db.saveCollection(new Collection("q", "a"));
		test.testColl();
	}

	@org.junit.Test
	public void aCopyThatFailsMidwayIsMadeAgainNextTime() {
		final Application app = RuntimeEnvironment.getApplication();
		final Resources res = app.getResources();
		// Wraps the app so that only the raw resource miaoyanmiaoyu_1 throws on its first read,
		// while every other resource opens as normal.
		Context failing = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						if (id != R.raw.miaoyanmiaoyu_1) {
							return res.openRawResource(id);
						}
						return new InputStream() {
							@Override
							public int read() throws IOException {
								throw new IOException("read error");
							}
						};
					}
				};
			}
		};
		// openDatabase reports the failed copy as null. A service on the real context must then
		// copy again and find item ITEMS and history row 1 at xid 1.
		assertEquals(null, new SDCardDataBase(failing).openDatabase());
		DataXiaoHuaService db = new DataXiaoHuaService(app);
		assertEquals(1, db.getHistoryInfoById(1).getXid());
		assertNotNull(db.getXiaoHuaById(ITEMS).getQuestion());
	}
}
