/*
 * Holds a row count and a Table for building a query limited to its first topN rows; topN is not
 * checked.
 */
package com.fr.data.core.db.dialect.base.key.topn;

import com.fr.data.core.db.dml.Table;

public class DialectCreateTOPNSQLParameter {
    private int topN;
    private Table table;

    public DialectCreateTOPNSQLParameter(int topN, Table table) {
        this.topN = topN;
        this.table = table;
    }

    public int getTopN() {
        return topN;
    }

    public Table getTable() {
        return table;
    }
}
