/*
 * Wraps a JDBC Blob and caches its bytes after the first successful read.
 */
package com.fr.data.core.db.handler;

import com.fr.general.IOUtils;
import com.fr.log.FRLoggerFactory;

import java.sql.Blob;
import java.sql.SQLException;

public class BlobDelegate {
	private Blob blob;
	private byte[] value;

	public BlobDelegate(Blob blob) {
		this.blob = blob;
	}

	public Blob getBlob() {
		return blob;
	}

	/**
	 * 只读取一次的字节。
	 */
	public byte[] getValue() {
		// A failed read is logged and leaves value null, so the next call reads the stream again;
		// a null blob returns null.
		if (value == null && blob != null) {
			try {
				value = IOUtils.inputStream2Bytes(blob.getBinaryStream());
			} catch (SQLException e) {
				FRLoggerFactory.getLogger().error(e.getMessage(), e);
			}
		}
		return value;
	}
}
