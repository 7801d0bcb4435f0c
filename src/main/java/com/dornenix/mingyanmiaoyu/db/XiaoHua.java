/*
 * Holds one item's id, question and answer, with setters to fill a row field by field. The tests
 * see a lookup past the last id return an instance whose question is null.
 */
package com.dornenix.mingyanmiaoyu.db;

/**
 * One row of the xiaohua table. The empty one has no question, which WpHm takes for the end.
 */
public class XiaoHua {
	private int id;

	private String question;

	private String answer;

	public XiaoHua() {
	}

	public XiaoHua(int id, String question, String answer) {
		this.id = id;
		this.question = question;
		this.answer = answer;
	}

	public int getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
