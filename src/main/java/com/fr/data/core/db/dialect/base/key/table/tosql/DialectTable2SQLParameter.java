/*
 * Wraps one Table whose schema and name are to be rendered as SQL text.
 */
package com.fr.data.core.db.dialect.base.key.table.tosql;

import com.fr.data.core.db.dml.Table;

public class DialectTable2SQLParameter {
    private Table table;

    public DialectTable2SQLParameter(Table table) {
        this.table = table;
    }

    public Table getTable() {
        return table;
    }
}
