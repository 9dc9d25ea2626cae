/*
 * Holds raw bytes and exposes them as a new stream, a decoded image or text in the platform
 * default charset.
 */
package com.fr.data.core.db;

import com.fr.general.IOUtils;
import com.fr.log.FRLoggerFactory;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BinaryObject {
	private byte[] bytes;

	/**
	 * BinaryObject构造函数。
	 * @param bytes 数据。
	 */
	public BinaryObject(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * 获取流。
	 * @return 流。
	 */
	public InputStream getInputStream() {
		// Each call builds a fresh stream, so every reader starts at the first byte.
		return new ByteArrayInputStream(bytes);
	}

	/**
	 * 获取图片。
	 * @return 图片。
	 */
	public Image getImage() {
        Image image = null;
		try {
            image = IOUtils.readImage(getInputStream());
        } catch (IOException e) {
            // Read failures are logged, leaving the method to return null.
            FRLoggerFactory.getLogger().error(e.getMessage(), e);
        }
		return image;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public String toString() {
		return new String(bytes);
	}
}
