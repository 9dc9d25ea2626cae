/*
 * Single-method contract for turning a raw database value into its displayed form.
 */
package com.fr.data;

/**
 * 数据库值的显示处理
 */
public interface DataValueResolver {

	Object resolveOtherValue(Object value, boolean isShowAsImage, boolean isShowAsDownload, Object fileName, boolean noAttach, PresentationType presentationType);
}
