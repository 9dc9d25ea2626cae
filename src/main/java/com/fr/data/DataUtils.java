/*
 * Turns raw database cell values (CLOBs, BLOBs, their delegates, binary objects and arrays) into
 * display values: text, images or attachment objects. The resolveOtherValue overloads are the
 * entry point. Strings and Primitive values pass through unchanged, and DataBaseUtils gets the
 * first chance to resolve a file value. Everything else is dispatched by type to private
 * converters that read the content and mostly hand the bytes to HandlerDBUtils.bytes2Object.
 * isShowAsImage asks for image decoding, and isShowAsDownload with noAttach false asks for an
 * attachment.
 */
package com.fr.data;

import com.fr.data.cache.AttachmentCacheManagerProvider;
import com.fr.data.core.db.BinaryObject;
import com.fr.data.core.db.HandlerDBUtils;
import com.fr.data.core.db.handler.BlobDelegate;
import com.fr.data.core.db.handler.ClobDelegate;
import com.fr.file.WebImage;
import com.fr.general.FArray;
import com.fr.general.IOUtils;
import com.fr.log.FRLoggerFactory;
import com.fr.stable.Primitive;
import com.fr.stable.bridge.StableFactory;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;

public class DataUtils {

	public static final String REQ_IN = "__inputstream__";

	private DataUtils() {
	}
	
	/**
	 * 转换流。
	 * @param clob 数据。
	 * @return 字符串。
	 */
	public static String clob2String(Clob clob) {
		return DataBaseUtils.clob2String(clob);
	}

	/**
	 * 转换流。
	 * @param reader 字符流。
	 * @return 字符串。
	 */
	public static String reader2String(Reader reader) {
		return DataBaseUtils.reader2String(reader);
	}

	public static Object resolveOtherValue(Object value, boolean isShowAsImage, boolean isShowAsDownload, Object fileName) {
		// Defaults noAttach to true, so a download request does not create a cached attachment
		// through this overload.
		return resolveOtherValue(value, isShowAsImage, isShowAsDownload, fileName, true);
	}

	/**
	 * 处理其他类型数据。
	 * @param value 值。
	 * @param isShowAsImage 图片。
	 * @param isShowAsDownload 文件。
	 * @param fileName 文件名。
	 */
	public static Object resolveOtherValue(Object value, boolean isShowAsImage, boolean isShowAsDownload, Object fileName, boolean noAttach) {
		// Strings and Primitive values skip all conversion and come back as given.
		if (!(value instanceof String || value instanceof Primitive)) {
			String stringName = fileName == null ? null : fileName.toString();
			Object res = DataBaseUtils.resolveFRFileValue(value);
			// An identity check is used: any object other than the argument itself means
			// DataBaseUtils handled the value, so that result wins.
			if (res != value) {
				return res;
			}
			if (value instanceof Clob) {
				value = clob2Object((Clob) value, isShowAsDownload, stringName, noAttach);
			} else if (value instanceof ClobDelegate) {
				value = clobDelegate2Object((ClobDelegate) value, isShowAsDownload, stringName, noAttach);
			} else if (value instanceof Blob) {
				value = blob2Object((Blob) value, isShowAsImage, isShowAsDownload, stringName, noAttach);
			} else if (value instanceof BlobDelegate) {
				value = blobDelegate2Object((BlobDelegate) value, isShowAsImage, isShowAsDownload, stringName, noAttach);
			} else if (value instanceof BinaryObject) {
				BinaryObject binaryObject = (BinaryObject) value;
				if (isShowAsImage) {
					Image image = binaryObject.getImage();
					// When the binary object has no image, its toString text is shown instead, so
					// the result is never null here.
					return image == null ? binaryObject.toString() : image;
				}
				return inputStream2Object(binaryObject.getInputStream(), isShowAsDownload, stringName, noAttach);
			} else if (value instanceof FArray && isShowAsDownload) {
				// Per-element names are used only when the name array is at least as long as the
				// value array. For example, three values with a two-name array all fall back to
				// fileName.toString().
				boolean nameFromArray = (fileName instanceof FArray) && ((FArray) fileName).length() >= ((FArray) value).length();
				//遍历出处理的数据放进去。
				for (int i = 0; i < ((FArray) value).length(); i++) {
					Object tempValue = ((FArray) value).elementAt(i);
					// The recursive call forces noAttach to false, so array elements become
					// attachments whatever the caller passed.
					Object attach = resolveOtherValue(tempValue, false, true, nameFromArray ? ((FArray) fileName).elementAt(i) : stringName, false);
					// Only elements that actually changed are written back, and the caller's array
					// is modified in place.
					if (tempValue != attach){
						((FArray) value).setElement(i, attach);
					}
				}
			}
		}
		return value;
	}

    public static Object resolveOtherValue(Object value, boolean isShowAsImage, boolean isShowAsDownload, Object fileName, boolean noAttach, PresentationType presentationType) {
        // A WebImage is first reduced to its result for the given presentation type, then goes
        // through the normal type dispatch.
        if (value instanceof WebImage) {
            value = ((WebImage) value).presentationResult(presentationType);
        }

        return resolveOtherValue(value, isShowAsImage, isShowAsDownload, fileName, noAttach);
    }

	/**
	 * clob转Object。
	 * @param clob 数据。
	 * @param isShowAsDownload 是否作为文件显示。
	 * @param fileName 文件名。
	 * @return 转换后的结果。
	 */
	private static Object clob2Object(Clob clob, boolean isShowAsDownload, String fileName, boolean noAttach) {
		if (isShowAsDownload){
			// The text is turned into bytes with the platform default charset before the
			// attachment or image handling.
			return HandlerDBUtils.bytes2Object(clob2String(clob).getBytes(), true, fileName, noAttach);
		} else {
			return clob2String(clob);
		}
	}
	
	/**
	 * ClobDelegate转Object。
	 * @param delegate 代理数据。
	 * @param isShowAsDownload 是否作为文件显示。
	 * @param fileName 文件名。
	 * @return 转换后的结果。
	 */
	private static Object clobDelegate2Object(ClobDelegate delegate, boolean isShowAsDownload, String fileName, boolean noAttach) {
		Clob clob = delegate.getClob();
		if (isShowAsDownload){
			// The download path reads content from the delegate's reader, not from the CLOB, so it
			// works even when getClob is null.
			return HandlerDBUtils.bytes2Object(delegate.getReader().getBytes(), true, fileName, noAttach);
		} else {
			if (clob == null) {
				// Without an underlying CLOB the non-download result is the empty string.
				return "";
			}
			Reader reader = null;
			try {
				reader = clob.getCharacterStream();	
			} catch (Exception e) {
				// If the CLOB's stream cannot be opened, the delegate's own reader object is
				// returned instead of text.
				return delegate.getReader();
			}
			return reader2String(reader);
		}
	}
	
	/**
	 * 把代理对象转成附件对象。
	 * @param blobDelegate 代理对象。
	 * @param fileName 文件名。
	 * @return 附件对象，无附件缓存时返回字符串。
	 */
	private static Object delegateObject(BlobDelegate blobDelegate, String fileName){
		String fn;
		if(fileName != null){
			fn = fileName;
		} else {
			// Unlike HandlerDBUtils.resolve2Attachment, the default name here gets no detected
			// file-type suffix.
			fn = "Download";
		}

		AttachmentCacheManagerProvider provider = StableFactory.getMarkedObject(AttachmentCacheManagerProvider.class.getName(), AttachmentCacheManagerProvider.class);
		if (provider != null) {
			// The delegate itself, not a byte copy, is registered with the attachment cache.
			return provider.addAttachment("other", fn, blobDelegate);
		} else {
			// Without an attachment cache the bytes are decoded with the platform default charset.
			return new String(blobDelegate.getValue());
		}
	}
	/**
	 * blob转Object。
	 * @param blob 数据。
	 * @param showAsImage 显示为图片。
	 * @param isShowAsDownload 是否下载。
	 * @param fileName 文件名。
	 * @return 转换后的结果。
	 */
	private static Object blob2Object(Blob blob, boolean showAsImage, boolean isShowAsDownload, String fileName, boolean noAttach) {
		if (showAsImage) {
			try {
                // readImage consumes the stream, so the fallback below opens a fresh stream with a
                // second getBinaryStream call.
                BufferedImage bf = IOUtils.readImage(blob.getBinaryStream());
                if (bf != null) {
                	return bf;
                }
                // The file name is passed as null here, so any attachment produced on this path is
                // named from the bytes.
                Object res = inputStream2Object(blob.getBinaryStream(), isShowAsDownload, null, noAttach);
                if (res instanceof Image) {
                	return res;
                } else if (res instanceof String) {
                	return res;
                }
                //都不是再去读取数据库的内容查看
                
                return new String(blob.getBytes(1, (int) blob.length()), "UTF-8");
            } catch (Exception e) {
                // Any failure on the image path is logged and the method falls through to return
                // null.
                FRLoggerFactory.getLogger().error(e.getMessage(), e);
            }
		} else {
            try {
                return inputStream2Object(blob.getBinaryStream(), isShowAsDownload, fileName, noAttach);
            } catch (SQLException e) {
                // Only SQLException is caught in the non-image branch.
                FRLoggerFactory.getLogger().error(e.getMessage(), e);
            }
		}

		return null;
	}
	
	/**
	 * BlobDelegate转Object。
	 * @param blobImpl 代理数据。
	 * @param showAsImage 作为图片。
	 * @param fileName 文件名。
	 * @return 转换后的结果。
	 */
	private static Object blobDelegate2Object(BlobDelegate blobImpl, boolean showAsImage, boolean isShowAsDownload, String fileName, boolean noAttach) {
		if (showAsImage) {
			try {
                Blob blob = blobImpl.getBlob();
                // A new ByteArrayInputStream is built for each attempt because the image read
                // consumes the first one.
                BufferedImage bf = IOUtils.readImage(new ByteArrayInputStream(blobImpl.getValue()));
                if (bf != null) {
                	return bf;
                }
                Object res = inputStream2Object(new ByteArrayInputStream(blobImpl.getValue()), isShowAsDownload, null, noAttach);
                if (res instanceof Image) {
					return res;
				} else if (res instanceof String) {
					return res;
				}
                // The text fallback reads through getBlob, so a null BLOB throws and lands in the
                // catch below.
                return new String(blob.getBytes(1, (int) blob.length()), "UTF-8");
            } catch (Exception e) {
            	// On any failure the delegate's bytes get the plain byte conversion, so this path
            	// returns a value instead of null.
            	return HandlerDBUtils.bytes2Object(blobImpl.getValue(), isShowAsDownload, fileName, noAttach);
            }
		} else {
			// Attachment requests register the delegate itself through delegateObject rather than
			// copying its bytes.
			if (isShowAsDownload && !noAttach){
				return delegateObject(blobImpl, fileName);
			}
			return HandlerDBUtils.bytes2Object(blobImpl.getValue(), isShowAsDownload, fileName, noAttach);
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
		// Reads the whole stream into memory before converting.
		return HandlerDBUtils.bytes2Object(IOUtils.inputStream2Bytes(input), isShowAsDownload, fileName, noAttach);
	}

	public static Object inputStream2Object(InputStream input, boolean isShowAsDownload, String fileName){
		// The three-argument form keeps noAttach true via HandlerDBUtils, so it never creates
		// attachments.
		return HandlerDBUtils.inputStream2Object(input, isShowAsDownload, fileName);
	}
}
