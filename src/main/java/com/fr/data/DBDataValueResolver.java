/*
 * Resolves a non-primary cell value for database data by passing every argument unchanged to
 * DataUtils.resolveOtherValue.
 */
package com.fr.data;

public class DBDataValueResolver implements DataValueResolver {

	@Override
	public Object resolveOtherValue(Object value, boolean isShowAsImage, boolean isShowAsDownload, Object fileName, boolean noAttach, PresentationType presentationType) {
		return DataUtils.resolveOtherValue(value, isShowAsImage, isShowAsDownload, fileName, noAttach, presentationType);
	}
}
