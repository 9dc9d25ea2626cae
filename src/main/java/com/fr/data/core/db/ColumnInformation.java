/*
 * Holds one result-set column: its label, its type code and the driver's type name, set in the
 * constructor and only read afterwards.
 */
package com.fr.data.core.db;

public class ColumnInformation {
    private String columnName;
    /**
     * A java.sql.Types code, as returned by ResultSetMetaData.getColumnType.
     */
    private int columnType;
    private String columnTypeName;

    public ColumnInformation(String columnName, int columnType, String columnTypeName) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.columnTypeName = columnTypeName;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnType() {
        return columnType;
    }

    public String getColumnTypeName() {
        return columnTypeName;
    }
}
