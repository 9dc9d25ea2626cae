/*
 * Bundles a JDBC Statement, the SQL text and a Connection into one object. The references are
 * stored as given, so the Statement remains owned and closed by whoever created it.
 */
package com.fr.data.core.db.dialect.base.key.create.executequery;

import java.sql.Connection;
import java.sql.Statement;

public class DialectExecuteQueryParameter {
    private Statement statement;
    private String sql;
    private Connection connection;

    public DialectExecuteQueryParameter(Statement statement, String sql, Connection connection) {
        this.statement = statement;
        this.sql = sql;
        this.connection = connection;
    }

    public Statement getStatement() {
        return statement;
    }

    public String getSql() {
        return sql;
    }
}
