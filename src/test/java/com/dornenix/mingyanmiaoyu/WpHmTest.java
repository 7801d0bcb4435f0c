/*
 * Drives WpHm under Robolectric and checks its screen text, its toasts, the intents it starts, and
 * what it writes to the database. Each test assumes a database in which history row 1 points at
 * item 1 and there are no favourites. The test's own DataXiaoHuaService then sets history or fills
 * favourites before or between clicks.
 */
package com.dornenix.mingyanmiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dornenix.mingyanmiaoyu.activity.CollMessageActivity;
import com.dornenix.mingyanmiaoyu.db.Collection;
import com.dornenix.mingyanmiaoyu.db.DataXiaoHuaService;
import com.dornenix.mingyanmiaoyu.db.XiaoHua;
import com.dornenix.mingyanmiaoyu.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WpHmTest {
	// The bundled database holds this many items, ids 1 to LAST.
	private static final int LAST = 8;

	/**
	 * Opens the same database the activity uses, so history written here decides where a newly
	 * started WpHm opens, and rows the activity saves can be counted here.
	 */
	private final DataXiaoHuaService db = new DataXiaoHuaService(RuntimeEnvironment.getApplication());

	/**
	 * setup() runs the activity up to resumed and visible. Each call builds a new instance, so a
	 * second call acts as a restart that reads the history row again.
	 */
	private WpHm startWpHm() {
		return Robolectric.buildActivity(WpHm.class).setup().get();
	}

	private static CharSequence text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText();
	}

	/**
	 * The content view holds the answer as formatted by Constants.getInfoColl rather than the raw
	 * answer, so the expected text is formatted the same way.
	 */
	private static void assertShows(Activity a, XiaoHua xh) {
		assertEquals(xh.getQuestion(), text(a, R.id.text_title).toString());
		assertEquals(Constants.getInfoColl(xh.getAnswer()), text(a, R.id.text_content).toString());
	}

	@Test
	public void startShowsTheItemOfHistoryRowOne() throws Exception {
		// Starts WpHm through the package's launcher intent rather than by class. The cast fails
		// unless the manifest's launcher activity is WpHm.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dornenix.mingyanmiaoyu");
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		WpHm a = (WpHm) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
		TabHost tabs = a.getTabHost();
		assertEquals(2, tabs.getTabWidget().getTabCount());
		assertEquals("急转弯", tabs.getCurrentTabTag());
		// The expected item is whatever history row 1 points to; on the assumed starting database
		// that must be id 1.
		XiaoHua first = db.getXiaoHuaById(db.getHistoryInfoById(1).getXid());
		assertEquals(1, first.getId());
		assertShows(a, first);
		// The README's start command runs this test; it prints the first screen.
		System.out.println("[急转弯] 收藏\n" + text(a, R.id.text_title) + "\n" + text(a, R.id.text_content));
	}

	@Test
	public void nextAndPreviousStepByIdAndStopAtBothEnds() {
		WpHm a = startWpHm();
		// At id 1, "up" only shows a toast. Two "down" clicks then move 1 to 2 to 3, one "up"
		// returns to 2, and row 1's xid follows the shown item.
		a.findViewById(R.id.button_up).performClick();
		assertEquals("现在是第一条", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.button_down).performClick();
		a.findViewById(R.id.button_down).performClick();
		assertShows(a, db.getXiaoHuaById(3));
		a.findViewById(R.id.button_up).performClick();
		assertShows(a, db.getXiaoHuaById(2));
		assertEquals(2, db.getHistoryInfoById(1).getXid());

		// After this call row 1's xid is LAST, so the first argument is the xid and the second the
		// row id. The restarted activity opens on LAST, and "down" there only toasts without
		// moving or changing the stored xid.
		db.updateHistoryInfoById(LAST, 1);
		a = startWpHm();
		a.findViewById(R.id.button_down).performClick();
		assertEquals("已经是最后一条了", ShadowToast.getTextOfLatestToast());
		assertShows(a, db.getXiaoHuaById(LAST));
		assertEquals(LAST, db.getHistoryInfoById(1).getXid());
	}

	@Test
	public void restartShowsTheItemLastShown() {
		// Two "down" clicks store xid 3, and a second instance built afterwards has to read that
		// back and show item 3.
		WpHm a = startWpHm();
		a.findViewById(R.id.button_down).performClick();
		a.findViewById(R.id.button_down).performClick();
		assertShows(startWpHm(), db.getXiaoHuaById(3));
	}

	@Test
	public void shareSendsTheShownAnswerAlsoAfterTheLastItem() {
		// Starts at LAST and presses "down" past the end; sharing must still carry item LAST's
		// answer.
		db.updateHistoryInfoById(LAST, 1);
		WpHm a = startWpHm();
		a.findViewById(R.id.button_down).performClick();
		a.findViewById(R.id.button_msg).performClick();
		// The share goes out as a chooser wrapping an ACTION_SEND intent whose text is the raw
		// answer, not the formatted one.
		Intent chooser = shadowOf((Activity) a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(db.getXiaoHuaById(LAST).getAnswer(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void favouriteSavesOnceAndStopsAtOneHundred() {
		WpHm a = startWpHm();
		// The second click on the same item only toasts, and countCollByAll, matching on question
		// and answer, finds exactly one row.
		a.findViewById(R.id.button_coll).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.button_coll).performClick();
		assertEquals("此记录已经收藏", ShadowToast.getTextOfLatestToast());
		XiaoHua shown = db.getXiaoHuaById(1);
		assertEquals(1, db.countCollByAll(new Collection(shown.getQuestion(), shown.getAnswer())));
		assertEquals(1, db.countCollection());

		// Adds 99 distinct rows directly, making 1 + 99 = 100. Item 2 is new, so the refusal comes
		// from the limit, and the count stays 100.
		for (int i = 1; i < 100; i++) {
			db.saveCollection(new Collection("q" + i, "a" + i));
		}
		a.findViewById(R.id.button_down).performClick();
		a.findViewById(R.id.button_coll).performClick();
		assertEquals("您最多可以收藏100条记录", ShadowToast.getTextOfLatestToast());
		assertEquals(100, db.countCollection());
	}

	@Test
	public void favouritesTabListsThemAndOpensTheTappedOne() {
		WpHm a = startWpHm();
		a.findViewById(R.id.button_coll).performClick();
		a.findViewById(R.id.button_down).performClick();
		a.findViewById(R.id.button_coll).performClick();
		// Switches tabs by clicking the tab view, as a user would, after items 1 and 2 were saved.
		a.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		assertEquals("收藏", a.getTabHost().getCurrentTabTag());

		ListView list = (ListView) a.findViewById(R.id.listView_coll);
		// Lays out the list's child views so that getChildAt can return row 1.
		shadowOf(list).populateItems();
		assertEquals(2, list.getCount());
		assertEquals(db.getXiaoHuaById(2).getQuestion(),
				((TextView) list.getChildAt(1).findViewById(R.id.info)).getText().toString());
		// Tapping position 1 must pass 1 as the "number" extra, which CollMessageActivity takes as
		// a zero-based position among the favourites.
		shadowOf(list).performItemClick(1);
		Intent opened = shadowOf((Activity) a).getNextStartedActivity();
		assertEquals(CollMessageActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("number", -1));
	}

	@Test
	public void backKeyAsksBeforeGoingHome() {
		WpHm a = startWpHm();
		// Back shows a confirm dialog, and "negative" dismisses it without starting anything.
		// Idling the main looper runs the dismissal the button click posts, before isShowing is
		// read.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf((Activity) a).getNextStartedActivity());

		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// "Positive" starts the home screen with an ACTION_MAIN intent in CATEGORY_HOME.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf((Activity) a).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
