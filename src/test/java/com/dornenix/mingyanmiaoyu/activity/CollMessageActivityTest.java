/*
 * Drives CollMessageActivity over three favourites, q0/a0 to q2/a2, saved before each launch and
 * opened at the position given in the "number" extra. Checks stepping with its end-of-list toasts,
 * sharing, returning to WpHm, and deleting down to an empty list.
 */
package com.dornenix.mingyanmiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dornenix.mingyanmiaoyu.R;
import com.dornenix.mingyanmiaoyu.WpHm;
import com.dornenix.mingyanmiaoyu.db.Collection;
import com.dornenix.mingyanmiaoyu.db.DataXiaoHuaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollMessageActivityTest {
	private final DataXiaoHuaService db = new DataXiaoHuaService(RuntimeEnvironment.getApplication());

	/**
	 * The rows are saved before the activity is built, because it reads the favourites when it
	 * starts. number is zero-based, so open(1) shows q1.
	 */
	private CollMessageActivity open(int number) {
		for (int i = 0; i < 3; i++) {
			db.saveCollection(new Collection("q" + i, "a" + i));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollMessageActivity.class);
		intent.putExtra("number", number);
		return Robolectric.buildActivity(CollMessageActivity.class, intent).setup().get();
	}

	private static String title(CollMessageActivity a) {
		return ((TextView) a.findViewById(R.id.text_title)).getText().toString();
	}

	@Test
	public void showsFavouriteNStepsSharesAndReturns() {
		CollMessageActivity a = open(1);
		assertEquals("q1", title(a));
		// From q1, the first "up" reaches q0 and the second only toasts. Then two "down" clicks
		// reach q2 and the third toasts at the end.
		a.findViewById(R.id.button_up_coll).performClick();
		a.findViewById(R.id.button_up_coll).performClick();
		assertEquals("现在是第一条记录", ShadowToast.getTextOfLatestToast());
		assertEquals("q0", title(a));
		a.findViewById(R.id.button_down_coll).performClick();
		a.findViewById(R.id.button_down_coll).performClick();
		a.findViewById(R.id.button_down_coll).performClick();
		assertEquals("现在位于最后一条数据", ShadowToast.getTextOfLatestToast());
		assertEquals("q2", title(a));

		// Shares the shown favourite's raw answer, a2, and "return" starts WpHm.
		a.findViewById(R.id.button_msg_coll).performClick();
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("a2", send.getStringExtra(Intent.EXTRA_TEXT));
		a.findViewById(R.id.button_return_coll).performClick();
		assertEquals(WpHm.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deleteShowsTheFirstRemainingAndTheLastGoesBack() {
		// Opens at q2. The first delete removes it and shows the first remaining row, q0; the
		// second removes q0, leaving q1 as the only row (3 - 2 = 1).
		CollMessageActivity a = open(2);
		a.findViewById(R.id.button_coll_del).performClick();
		a.findViewById(R.id.button_coll_del).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("q1", title(a));
		assertEquals(1, db.countCollection());
		// With a single row, "down" only toasts that there is one.
		a.findViewById(R.id.button_down_coll).performClick();
		assertEquals("您的收藏夹里面只有一条数据", ShadowToast.getTextOfLatestToast());

		// Deleting the last row toasts, empties the table, starts WpHm and finishes this activity.
		a.findViewById(R.id.button_coll_del).performClick();
		assertEquals("删除成功，您的收藏夹里没有数据", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.countCollection());
		assertEquals(WpHm.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Left open, its back entry would index the now empty list.
		assertTrue(a.isFinishing());
	}
}
