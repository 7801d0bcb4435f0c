/*
 * Checks that Constants turns a question and answer into indented text, breaking the answer into
 * paragraphs at the full-width spaces, and tolerates a null answer.
 */
package com.dornenix.mingyanmiaoyu.util;

import static org.junit.Assert.assertEquals;

import com.dornenix.mingyanmiaoyu.db.XiaoHua;

import org.junit.Test;

public class ConstantsTest {
	@Test
	public void splitsTheAnswerIntoParagraphs() {
		assertEquals("           问\n\n甲\n        乙\n        ", Constants.getInfo(new XiaoHua(1, "问", "甲 　　乙")));
		// A null answer still yields the padded question and blank line.
		assertEquals("           问\n\n", Constants.getInfo(new XiaoHua(1, "问", null)));
		assertEquals(" 　　甲\n        乙\n        ", Constants.getInfoColl("甲 　　乙"));
		assertEquals(" 　　", Constants.getInfoColl(null));
	}
}
