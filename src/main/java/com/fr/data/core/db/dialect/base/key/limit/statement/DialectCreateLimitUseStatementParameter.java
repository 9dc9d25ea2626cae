/*
 * Wraps a single JDBC connection as the argument object for statement-based paging operations.
 */
package com.fr.data.core.db.dialect.base.key.limit.statement;

import java.sql.Connection;

public class DialectCreateLimitUseStatementParameter {
    private Connection connection;

    public DialectCreateLimitUseStatementParameter(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }
}
