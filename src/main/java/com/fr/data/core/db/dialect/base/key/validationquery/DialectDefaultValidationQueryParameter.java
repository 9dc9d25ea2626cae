/*
 * Wraps a JDBC connection as the argument for choosing a dialect's default connection validation
 * query.
 */
package com.fr.data.core.db.dialect.base.key.validationquery;

import java.sql.Connection;

public class DialectDefaultValidationQueryParameter {
    private Connection connection;

    public DialectDefaultValidationQueryParameter(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }
}
