/*
 * Pairs a JDBC connection with the SQL text of a remote procedure call, so a dialect receives both
 * through a single argument.
 */
package com.fr.data.core.db.dialect.base.key.remoteprocedurecall;

import java.sql.Connection;

public class DialectRemoteProcedureCallParameter {
    private Connection connection;
    private String sql;

    public DialectRemoteProcedureCallParameter(Connection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getSql() {
        return sql;
    }
}
