/*
 * Pairs a column description with the StringBuffer its SQL is written into. The getter returns
 * that same buffer, so appends made by a receiver reach the caller.
 */
package com.fr.data.core.db.dialect.base.key.init.column;

import com.fr.data.core.db.tableObject.Column;

public class DialectInitColumnParameter {
    private StringBuffer columnSQL;
    private Column column;

    public DialectInitColumnParameter(StringBuffer columnSQL, Column column) {
        this.columnSQL = columnSQL;
        this.column = column;
    }

    public StringBuffer getColumnSQL() {
        return columnSQL;
    }

    public Column getColumn() {
        return column;
    }
}
