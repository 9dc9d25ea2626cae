/*
 * Holds a SQL statement, start and end row indexes and the column names, for wrapping the
 * statement so it yields only that range of rows.
 */
package com.fr.data.core.db.dialect.base.key.rangesql;

public class DialectRowRangeSQLParameter {
    private String originalSql;
    private int startRowIndex;
    private int endRowIndex;
    private String[] cols;

    public DialectRowRangeSQLParameter(String originalSql, int startRowIndex, int endRowIndex, String[] cols) {
        this.originalSql = originalSql;
        // No ordering check is made: a start greater than the end is stored exactly as given.
        this.startRowIndex = startRowIndex;
        this.endRowIndex = endRowIndex;
        this.cols = cols;
    }

    public String getOriginalSql() {
        return originalSql;
    }

    public int getStartRowIndex() {
        return startRowIndex;
    }

    public int getEndRowIndex() {
        return endRowIndex;
    }

    public String[] getCols() {
        return cols;
    }
}
