/*
 * Holds a select statement, the field names to project and a long starting row for building a
 * paged SQL that lists its fields explicitly. The field array is kept by reference, not copied.
 */
package com.fr.data.core.db.dialect.base.key.limit.sql;

public class DialectCreateLimitSQLWithFieldsParameter {
    private String selectSQL;
    private String[] fieldNames;
    private long startRow;

    public DialectCreateLimitSQLWithFieldsParameter(String selectSQL, String[] fieldNames, long startRow) {
        this.selectSQL = selectSQL;
        this.fieldNames = fieldNames;
        this.startRow = startRow;
    }

    public String getSelectSQL() {
        return selectSQL;
    }

    public String[] getFieldNames() {
        return fieldNames;
    }

    public long getStartRow() {
        return startRow;
    }
}
