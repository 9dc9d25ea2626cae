/*
 * Groups a table name, a column name and an integer type for an identity-value lookup; only table
 * and column are readable through getters.
 */
package com.fr.data.core.db.dialect.base.key.identityselect;

public class DialectIdentitySelectParameter {
    private String table;
    private String column;
    private int type;

    public DialectIdentitySelectParameter(String table, String column, int type) {
        this.table = table;
        this.column = column;
        this.type = type;
    }

    public String getTable() {
        return table;
    }

    public String getColumn() {
        return column;
    }
}
