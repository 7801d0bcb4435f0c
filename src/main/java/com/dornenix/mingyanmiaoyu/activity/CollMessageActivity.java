/*
 * Shows saved collection entries one at a time and lets the user step through them, share the
 * current answer, delete it, or go back to WpHm. The static count is the index of the shown entry
 * in the list from service.findCollection(). It starts from the "number" extra, and each button
 * re-reads the list before using it. The service opens its database in onCreate and closes it in
 * onDestroy, so it serves every click in between.
 */
package com.dornenix.mingyanmiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenix.mingyanmiaoyu.R;
import com.dornenix.mingyanmiaoyu.WpHm;
import com.dornenix.mingyanmiaoyu.db.Collection;
import com.dornenix.mingyanmiaoyu.db.DataXiaoHuaService;
import com.dornenix.mingyanmiaoyu.util.Constants;

import java.util.List;

public class CollMessageActivity extends Activity {
	/**
	 * Index into the findCollection() list of the entry on screen. Being static, it is shared by
	 * every instance of this activity, and onCreate overwrites it from the intent on each launch.
	 */
	private static int count = 0;
	private DataXiaoHuaService service;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.coll_message);
		service = new DataXiaoHuaService(
				CollMessageActivity.this);
		Button buttonReturnColl = CollMessageActivity.this
				.findViewById(R.id.button_return_coll);
		Button buttonUpColl = CollMessageActivity.this
				.findViewById(R.id.button_up_coll);
		Button buttonDownColl = CollMessageActivity.this
				.findViewById(R.id.button_down_coll);
		Button buttonMsgColl = CollMessageActivity.this
				.findViewById(R.id.button_msg_coll);
		Button buttonCollDel = CollMessageActivity.this
				.findViewById(R.id.button_coll_del);
		final TextView textTitle = CollMessageActivity.this
				.findViewById(R.id.text_title);
		final TextView textContent = CollMessageActivity.this
				.findViewById(R.id.text_content);
		final Context activity = this;
		// Falls back to 0, the first entry, when the launching intent carries no "number" extra.
		count = this.getIntent().getIntExtra("number", 0);
		final List<Collection> collList = service.findCollection();
		Constants.setCollTextView(collList.get(count), textTitle, textContent);
		buttonReturnColl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, WpHm.class);
				activity.startActivity(intent);
			}
		});
		buttonUpColl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Re-queries on every click so the index is checked against the table as it is
				// now, after any deletions.
				List<Collection> collList = service.findCollection();
				if (collList.size() == 1) {
					Toast.makeText(activity, "您的收藏夹里面只有一条数据", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Moving up stops at index 0; otherwise, for example, count 2 becomes 1 and
					// the second entry is shown.
					if (count == 0) {
						Toast.makeText(activity, "现在是第一条记录", Toast.LENGTH_SHORT)
								.show();
					} else {
						count = count - 1;
						Collection col = collList.get(count);
						Constants.setCollTextView(col, textTitle, textContent);
					}
				}
			}
		});
		buttonDownColl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				List<Collection> collList = service.findCollection();
				if (collList.size() == 1) {
					Toast.makeText(activity, "您的收藏夹里面只有一条数据", Toast.LENGTH_SHORT)
							.show();
				} else {
					// With 3 entries, count 2 gives 2 + 1 == 3, so this is the last entry and the
					// index is not advanced past it.
					if (count + 1 == collList.size()) {
						Toast.makeText(activity, "现在位于最后一条数据", Toast.LENGTH_SHORT)
								.show();
					} else {
						count = count + 1;
						Collection col = collList.get(count);
						Constants.setCollTextView(col, textTitle, textContent);
					}
				}
			}
		});
		buttonMsgColl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				List<Collection> collList = service.findCollection();
				// Shares only the answer text of the current entry through the system chooser,
				// titled with the activity title.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
				intent.putExtra(Intent.EXTRA_TEXT, collList.get(count)
						.getAnswer());
				// Starts the share in a new task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, getTitle()));
			}
		});
		buttonCollDel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				List<Collection> collList = service.findCollection();
				// Nothing is left to delete, so the user is sent back to WpHm and this screen is
				// closed.
				if (collList.size() == 0) {
					Toast.makeText(activity, "您的收藏夹里没有数据", Toast.LENGTH_SHORT)
							.show();
					Intent intent = new Intent();
					intent.setClass(activity, WpHm.class);
					activity.startActivity(intent);
					finish();
				} else if (collList.size() == 1) {
					Toast.makeText(activity, "删除成功，您的收藏夹里没有数据",
							Toast.LENGTH_SHORT).show();
					// Deletes the last remaining row, then leaves, because the table is now empty
					// and no entry could be shown.
					service.delCollectionByID(collList.get(count).getId());
					Intent intent = new Intent();
					intent.setClass(activity, WpHm.class);
					activity.startActivity(intent);
					finish();
				} else {
					Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
					service.delCollectionByID(collList.get(count).getId());
					// After a delete the view jumps back to the first entry. For example, deleting
					// index 2 of 3 rows leaves 2 rows and shows index 0.
					count = 0;
					Constants.setCollTextView(service.findCollection().get(count), textTitle, textContent);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Releases the service's database before the activity is torn down.
		service.closedDb();
		super.onDestroy();
	}
}
