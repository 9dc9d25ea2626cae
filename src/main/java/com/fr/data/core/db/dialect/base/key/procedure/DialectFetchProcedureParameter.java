/*
 * Holds the inputs for listing stored procedures: a JDBC connection, catalog and schema filters,
 * and the oracleSysSpace flag. The connection, catalog and schema are readable; the flag is stored
 * without a getter.
 */
package com.fr.data.core.db.dialect.base.key.procedure;

import java.sql.Connection;

public class DialectFetchProcedureParameter {
    private Connection connection;
    private String catalog;
    private String schema;
    private boolean oracleSysSpace;

    public DialectFetchProcedureParameter(Connection connection, String catalog, String schema, boolean oracleSysSpace) {
        this.connection = connection;
        this.catalog = catalog;
        this.schema = schema;
        this.oracleSysSpace = oracleSysSpace;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }
}
