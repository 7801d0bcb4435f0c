/*
 * Holds one history row; only xid can be read back, and the tests treat row 1's xid as the item to
 * show.
 */
package com.dornenix.mingyanmiaoyu.db;

/**
 * One row of the historyInfo table; xid is the id of the item last shown.
 */
public class HistoryInfo {
	private int id;

	private int xid;

	private String info;

	public HistoryInfo() {
	}

	public HistoryInfo(int id, int xid, String info) {
		this.id = id;
		this.xid = xid;
		this.info = info;
	}

	public int getXid() {
		return xid;
	}
}
