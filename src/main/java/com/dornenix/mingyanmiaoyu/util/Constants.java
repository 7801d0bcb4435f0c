/*
 * Formats question-and-answer text for display, splitting answers at their paragraph separator so
 * each paragraph gets its own line and an indent, and fills a title and content view pair from
 * either record type.
 */
package com.dornenix.mingyanmiaoyu.util;

import android.widget.TextView;

import com.dornenix.mingyanmiaoyu.db.Collection;
import com.dornenix.mingyanmiaoyu.db.XiaoHua;

public class Constants {

	public static final String QUESTION = "问题：";
	public static final String ANSWER = "答案：";
	// Tab
	public static final String TAB_NAME_JI = "急转弯";
	public static final String TAB_NAME_COLL = "收藏";

	// Setting
	public static final String SHOWORHIDE = "showOrHide";

	public static final int HISTORYINFO_ID = 1;

	public static final int HIDE = 0;
	public static final int SHOW = 1;

	public static String getInfo(XiaoHua xh) {
		StringBuilder sb = new StringBuilder();
		sb.append("           ");
		sb.append(xh.getQuestion());
		sb.append("\n\n");

		// A null answer leaves only the indented question and the blank line.
		if (xh.getAnswer() != null) {
			// Paragraphs in the answer are separated by a space and two ideographic spaces
			String[] answers = xh.getAnswer().split(" 　　");

			for (int i = 0; i < answers.length; i++) {
				sb.append(answers[i]);
				sb.append("\n");
				sb.append("        ");
			}
		}

		 return sb.toString();

	}

	public static CharSequence getInfoColl(String content) {
		
		StringBuilder sb = new StringBuilder();
		// The separator doubles as the first line's indent; null content returns just this prefix.
		sb.append(" 　　");

		if (content != null) {
			String[] answers = content.split(" 　　");

			for (int i = 0; i < answers.length; i++) {
				sb.append(answers[i]);
				sb.append("\n");
				sb.append("        ");
			}
		}

		 return sb.toString();

	}
	
	public static void setXiaoHuaTextView(XiaoHua xh,TextView textTitle,TextView textContent){
		textTitle.setText(xh.getQuestion());
		// Only the answer is formatted; the title shows the question as stored.
		textContent.setText(Constants.getInfoColl(xh.getAnswer()));
	}

	public static void setCollTextView(Collection coll,TextView textTitle,TextView textContent){
		textTitle.setText(coll.getQuestion());
		textContent.setText(Constants.getInfoColl(coll.getAnswer()));
	}
	
	
}
