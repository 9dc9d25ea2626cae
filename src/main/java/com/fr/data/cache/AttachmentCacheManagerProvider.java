/*
 * Contract that stores an attachment of a given type and file name, taken from a BlobDelegate or
 * from raw bytes.
 */
package com.fr.data.cache;

import com.fr.data.core.db.handler.BlobDelegate;

/**
 * 附件缓存，由宿主以类名注册到StableFactory
 */
public interface AttachmentCacheManagerProvider {

	Object addAttachment(String type, String fileName, BlobDelegate blobDelegate);

	Object addAttachment(String type, String fileName, byte[] bytes);
}
