/*
 * Pairs a java.sql.Types code with a column size kept as a String.
 * DerbyDialectColumnType2SQLExecutor switches on the code and appends the size in parentheses
 * unless it is blank.
 */
package com.fr.data.core.db.dialect.base.key.column.typetosql;

public class DialectColumnType2SQLParameter {
    private int fieldSQLType;
    private String columnSize;

    public DialectColumnType2SQLParameter(int fieldSQLType, String columnSize) {
        this.fieldSQLType = fieldSQLType;
        this.columnSize = columnSize;
    }

    public int getFieldSQLType() {
        return fieldSQLType;
    }

    public String getColumnSize() {
        return columnSize;
    }
}
