/*
 * Pairs a JDBC Connection with a boolean auto-commit flag. Both are fixed at construction and read
 * back unchanged through the getters, and this class never reads or changes the connection itself.
 */
package com.fr.data.core.db.dialect.base.key.autocommit;

import java.sql.Connection;

public class DialectAutoCommitParameter {
    private Connection connection;
    private boolean autoCommit;

    public DialectAutoCommitParameter(Connection connection, boolean autoCommit) {
        this.connection = connection;
        this.autoCommit = autoCommit;
    }

    public Connection getConnection() {
        return connection;
    }

    public boolean isAutoCommit() {
        return autoCommit;
    }
}
