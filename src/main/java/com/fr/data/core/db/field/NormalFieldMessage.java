/*
 * Mutable implementation of FieldMessage that keeps each column property in its own field, with no
 * validation and no defaults beyond Java's.
 */
package com.fr.data.core.db.field;

public class NormalFieldMessage implements FieldMessage {
    private String columnName;
    private String columnComment;
    private int columnType;
    private int columnSize;
    private boolean primaryKey;
    /**
     * Boxed so that an unset value reads as null, whereas the int fields above start at 0 and
     * primaryKey starts at false.
     */
    private Integer columnDecimalDigits;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnComment() {
        return columnComment;
    }

    public void setColumnComment(String columnComment) {
        this.columnComment = columnComment;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public int getColumnSize() {
        return columnSize;
    }

    public void setColumnSize(int columnSize) {
        this.columnSize = columnSize;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public Integer getColumnDecimalDigits() {
        return columnDecimalDigits;
    }

    public void setColumnDecimalDigits(int columnDecimalDigits) {
        // The int is autoboxed on assignment; this class offers no way to clear the value back to
        // null.
        this.columnDecimalDigits = columnDecimalDigits;
    }
}
