/*
 * Groups a connection with a table name, column name and column type. Each value is stored as
 * passed and returned unchanged by its getter.
 */
package com.fr.data.core.db.dialect.base.key.create.seq;

import java.sql.Connection;

public class DialectCreateSequenceParameter {
    private Connection connection;
    private String tableName;
    private String columnName;
    /**
     * The column type is a free-form String, not a java.sql.Types int code as in
     * DialectColumnType2SQLParameter.
     */
    private String columnType;

    public DialectCreateSequenceParameter(Connection connection, String tableName, String columnName, String columnType) {
        this.connection = connection;
        this.tableName = tableName;
        this.columnName = columnName;
        this.columnType = columnType;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getTableName() {
        return tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnType() {
        return columnType;
    }
}
