/*
 * Wraps a JDBC Clob and caches its text after the first conversion.
 */
package com.fr.data.core.db.handler;

import com.fr.data.DataBaseUtils;

import java.sql.Clob;

public class ClobDelegate {
	private Clob clob;
	private String reader;

	public ClobDelegate(Clob clob) {
		this.clob = clob;
	}

	public Clob getClob() {
		return clob;
	}

	/**
	 * 只读取一次的文本。
	 */
	public String getReader() {
		// A null clob is cached as an empty string instead of being converted.
		if (reader == null) {
			reader = clob == null ? "" : DataBaseUtils.clob2String(clob);
		}
		return reader;
	}
}
