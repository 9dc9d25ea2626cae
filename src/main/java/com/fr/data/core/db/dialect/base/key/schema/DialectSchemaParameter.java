/*
 * Wraps a JDBC connection as the single argument for schema-related dialect queries.
 */
package com.fr.data.core.db.dialect.base.key.schema;

import java.sql.Connection;

public class DialectSchemaParameter {
    private Connection connection;

    public DialectSchemaParameter(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }
}
