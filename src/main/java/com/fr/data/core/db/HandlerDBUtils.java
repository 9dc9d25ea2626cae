/*
 * Holds the low-level conversions shared by the data layer: reading a Reader fully into a String,
 * and turning raw bytes into an attachment, an image or text. bytes2Object is the core. Stream
 * input is read into bytes first. When a download with attachments is requested,
 * resolve2Attachment names the bytes and registers them with the attachment cache. Otherwise an
 * image is tried through an optional plugin parser, then the built-in parser, and text is the last
 * resort.
 */
package com.fr.data.core.db;

import com.fr.data.cache.AttachmentCacheManagerProvider;
import com.fr.general.ComparatorUtils;
import com.fr.general.IOUtils;
import com.fr.log.FRLoggerFactory;
import com.fr.stable.ImageUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.ImageParserProcessor;
import com.fr.stable.plugin.ExtraClassManagerProvider;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;

public class HandlerDBUtils {
    /**
     * Payloads shorter than this many bytes that would be saved as Download.txt are returned as
     * text instead of an attachment.
     */
    private static final int BYTE_LENGTH = 10;

    /**
	 * 转换流。
	 * @param reader 字符流。
	 * @return 字符串。
	 */
	public static String reader2String(Reader reader) {
		// A null reader yields the empty string rather than an exception.
		if (reader == null) {
			return "";
		}
		StringWriter stringWriter = new StringWriter();
		try {
			IOUtils.copyCharTo(reader, stringWriter);
            
            // The buffer is taken before closing; closing a StringWriter has no effect on its
            // contents.
            StringBuffer stringBuffer = stringWriter.getBuffer();
            
			reader.close();
			stringWriter.close();
			
			return stringBuffer.toString();
		} catch (IOException ioe) {
			try {
				reader.close();
			} catch (IOException e) {
				FRLoggerFactory.getLogger().error(e.getMessage(), e);
			}
			try {
				stringWriter.close();
			} catch (IOException e) {
				FRLoggerFactory.getLogger().error(e.getMessage(), e);
			}
			// On a read failure both streams are closed, close errors are only logged, and partial
			// text is dropped in favour of the empty string.
			return "";
		}
	}
	
	/**
	 * 流转Object。
	 * @param input 数据。
	 * @param isShowAsDownload 是否作为文件显示。
	 * @param fileName 文件名。
	 * @return 转换后的结果。
	 */
	public static Object inputStream2Object(InputStream input, boolean isShowAsDownload, String fileName, boolean noAttach){
		return bytes2Object(IOUtils.inputStream2Bytes(input), isShowAsDownload, fileName, noAttach);
	}

	public static Object inputStream2Object(InputStream input, boolean isShowAsDownload, String fileName){
		return inputStream2Object(input, isShowAsDownload, fileName, true);
	}

	/**
	 * bytes转Object。
	 * @param isShowAsDownload 是否作为文件显示。
	 * @param fileName 文件名。
	 * @return 转换后的结果。
	 */
	public static Object bytes2Object(byte[] b, boolean isShowAsDownload, String fileName, boolean noAttach){
        Image image = null;
		if (b == null) {
			// Null input is treated as zero bytes, so later steps never see null.
			b = new byte[0];
		}
		if (isShowAsDownload && !noAttach) {
			// Attachment mode bypasses image parsing entirely.
			return resolve2Attachment(b, fileName);
		}
        ExtraClassManagerProvider pluginProvider = StableFactory.getMarkedObject(ExtraClassManagerProvider.XML_TAG, ExtraClassManagerProvider.class);
        if (pluginProvider != null) {
            ImageParserProcessor imageParserProcessor = (ImageParserProcessor) pluginProvider.getSingle("ImageParserProcessor");
            if (imageParserProcessor != null) {
                // A plugin parser that returns null leaves image null, so the built-in parser
                // still gets a try.
                image = imageParserProcessor.parseImage(b);
            }
        }

        if (image == null) {
            image = ImageUtils.parseImage(b);
        }

        if (image != null) {
            return image;
        }
        // Anything not decodable as an image becomes text in the platform default charset.
        return new String(b);

	}
	
	/**
	 * bytes转Attachment。
	 * @param b 数据。
	 * @param fileName 文件名。
	 * @return 转换后的结果。
	 */
	private static Object resolve2Attachment(byte[] b, String fileName) {
		String fn;
		if(fileName != null){
			fn = fileName;
		} else {
			// The default name is "Download" plus the suffix detected from the bytes.
			fn = "Download" + StableUtils.getFileTypeFromBytes(b);
		}
		// Applies to an explicit name equal to "Download.txt" as well as a derived one. For
		// example, 5 bytes whose detected suffix gives Download.txt return as a string, while 10
		// bytes become an attachment.
		if (b.length < BYTE_LENGTH && ComparatorUtils.equals(fn, "Download.txt")) {
			return new String(b);
		}

		AttachmentCacheManagerProvider provider = StableFactory.getMarkedObject(AttachmentCacheManagerProvider.class.getName(), AttachmentCacheManagerProvider.class);
		if (provider != null) {
			return provider.addAttachment("other", fn, b);
		} else {
			// With no attachment cache registered, the bytes fall back to default-charset text.
			return new String(b);
		}
	}
}
