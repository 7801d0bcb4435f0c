/*
 * Holds a favourite's question and answer, plus its id when read back from the table. The tests
 * build unsaved ones both to save them and to count matching rows.
 */
package com.dornenix.mingyanmiaoyu.db;

/**
 * One row of the collection table, the favourites.
 */
public class Collection {
	private int id;

	private String question;

	private String answer;

	public Collection(int id, String question, String answer) {
		this.id = id;
		this.question = question;
		this.answer = answer;
	}

	// 未保存的收藏，还没有id
	public Collection(String question, String answer) {
		this.question = question;
		this.answer = answer;
	}

	public int getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}
}
