/*
 * Static helpers that turn a CLOB or Reader into a String and hand other values back as they are.
 */
package com.fr.data;

import com.fr.data.core.db.HandlerDBUtils;
import com.fr.log.FRLoggerFactory;

import java.io.Reader;
import java.sql.Clob;
import java.sql.SQLException;

public class DataBaseUtils {

	private DataBaseUtils() {
	}

	public static String clob2String(Clob clob) {
		try {
			// Any SQLException here is logged and turned into an empty string, so callers never
			// see it.
			return reader2String(clob.getCharacterStream());
		} catch (SQLException e) {
			FRLoggerFactory.getLogger().error(e.getMessage(), e);
			return "";
		}
	}

	public static String reader2String(Reader reader) {
		return HandlerDBUtils.reader2String(reader);
	}

	/**
	 * 本工程没有文件类型的值，原样返回。
	 */
	public static Object resolveFRFileValue(Object value) {
		return value;
	}
}
