/*
 * Describes one table column for field listings: its name, comment, SQL type code, size, primary
 * key flag and optional decimal digits, each with a getter and setter.
 */
package com.fr.data.core.db.field;

/**
 * 表字段信息
 */
public interface FieldMessage {

    String getColumnName();

    void setColumnName(String columnName);

    String getColumnComment();

    void setColumnComment(String columnComment);

    int getColumnType();

    void setColumnType(int columnType);

    int getColumnSize();

    void setColumnSize(int columnSize);

    boolean isPrimaryKey();

    void setPrimaryKey(boolean primaryKey);

    /**
     * @return 小数位数，未设置时为null
     */
    Integer getColumnDecimalDigits();

    /**
     * Takes a primitive int while the getter returns Integer, so once set the value cannot go back
     * to null through this interface.
     */
    void setColumnDecimalDigits(int columnDecimalDigits);
}
