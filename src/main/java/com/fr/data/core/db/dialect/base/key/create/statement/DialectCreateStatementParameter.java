/*
 * Pairs a Connection with a SQL string. Both are kept as given, and the constructor does not
 * validate either.
 */
package com.fr.data.core.db.dialect.base.key.create.statement;

import java.sql.Connection;

public class DialectCreateStatementParameter {
    private Connection connection;
    private String sql;

    public DialectCreateStatementParameter(Connection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public Connection getConnection() {
        return connection;
    }
}
