package com.dornenix.mingyanmiaoyu.db;

import static org.junit.Assert.assertEquals;

import com.dornenix.mingyanmiaoyu.Test;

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
		test.setContext(RuntimeEnvironment.getApplication());
		DataXiaoHuaService db = new DataXiaoHuaService(RuntimeEnvironment.getApplication());

		test.testSaveAll();
		for (int id = 1; id <= ITEMS; id++) {
			XiaoHua shipped = db.getXiaoHuaId(id);
			XiaoHua saved = db.getXiaoHuaId(ITEMS + id);
			assertEquals(shipped.getQuestion(), saved.getQuestion());
			assertEquals(shipped.getAnswer(), saved.getAnswer());
		}
		assertEquals(null, db.getXiaoHuaId(2 * ITEMS + 1).getQuestion());
		test.testfind();
		test.testSave();
		assertEquals("戈巴契夫", db.getXiaoHuaId(2 * ITEMS + 1).getQuestion());
		db.saveCollection(new Collection("q", "a"));
		test.testColl();
	}
}
