/*
 * Holds a SQL statement and the index of one row to fetch from its result. The index is passed
 * through unchanged; no base or range is enforced.
 */
package com.fr.data.core.db.dialect.base.key.specificrow;

public class DialectFetchSpecificRowSQLParameter {
    private String originalSql;
    private int specifyRowIndex;

    public DialectFetchSpecificRowSQLParameter(String originalSql, int specifyRowIndex) {
        this.originalSql = originalSql;
        this.specifyRowIndex = specifyRowIndex;
    }

    public String getOriginalSql() {
        return originalSql;
    }

    public int getSpecifyRowIndex() {
        return specifyRowIndex;
    }
}
