/*
 * Carries what producing a paged result set needs: the product-level connection, a JDBC connection
 * and statement, the fields to select, the schema, the table name, an optional database link and
 * the first row to return. The statement, field names, naming parts and start row have getters;
 * the two connections are only stored.
 */
package com.fr.data.core.db.dialect.base.key.limit.resultset;

import java.sql.Statement;

public class DialectCreateLimitResultSetParameter {
    private com.fr.data.impl.Connection executeDB;
    private java.sql.Connection connection;
    private Statement stmt;
    private String[] fieldNames;
    private String schema;
    private String tableName;
    /**
     * When passed through DialectUtils.getDBLinkValue, a blank link becomes an empty suffix and
     * any other link becomes @ followed by the name.
     */
    private String dbLink;
    /**
     * A long, so start positions beyond the int range can be passed.
     */
    private long startRow;

    public DialectCreateLimitResultSetParameter(com.fr.data.impl.Connection executeDB, java.sql.Connection connection, Statement stmt, String[] fieldNames, String schema, String tableName, String dbLink, long startRow) {
        this.executeDB = executeDB;
        this.connection = connection;
        this.stmt = stmt;
        this.fieldNames = fieldNames;
        this.schema = schema;
        this.tableName = tableName;
        this.dbLink = dbLink;
        this.startRow = startRow;
    }

    public Statement getStmt() {
        return stmt;
    }

    public String[] getFieldNames() {
        return fieldNames;
    }

    public String getSchema() {
        return schema;
    }

    public String getTableName() {
        return tableName;
    }

    public String getDbLink() {
        return dbLink;
    }

    public long getStartRow() {
        return startRow;
    }
}
