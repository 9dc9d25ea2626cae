/*
 * Holds a column name and an int memDes value, both set once by the constructor and not changed
 * afterwards by this class.
 */
package com.fr.data.core.db.dialect.base.key.column.towheresql;

public class DialectColumn2WhereSQLParameter {
    private String columnName;
    private int memDes;

    public DialectColumn2WhereSQLParameter(String columnName, int memDes) {
        this.columnName = columnName;
        this.memDes = memDes;
    }

    public String getColumnName() {
        return columnName;
    }
}
