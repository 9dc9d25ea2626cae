/*
 * Holds a SQL string with an offset and a row limit for rewriting it into a single paged
 * statement. Values are returned as given, with no range checks.
 */
package com.fr.data.core.db.dialect.base.key.limit.singlesql;

public class DialectCreateLimitSQLParameter {
    private String sql;
    private int offset;
    private int limit;

    public DialectCreateLimitSQLParameter(String sql, int offset, int limit) {
        this.sql = sql;
        this.offset = offset;
        this.limit = limit;
    }

    public String getSql() {
        return sql;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
