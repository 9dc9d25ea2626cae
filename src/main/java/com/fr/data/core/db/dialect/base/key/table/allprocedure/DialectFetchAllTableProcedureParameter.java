/*
 * Carries the product-level data connection and a type string for listing all tables or
 * procedures. The type is a free-form String that nothing here validates.
 */
package com.fr.data.core.db.dialect.base.key.table.allprocedure;

public class DialectFetchAllTableProcedureParameter {
    private com.fr.data.impl.Connection connection;
    private String type;

    public DialectFetchAllTableProcedureParameter(com.fr.data.impl.Connection connection, String type) {
        this.connection = connection;
        this.type = type;
    }

    public com.fr.data.impl.Connection getConnection() {
        return connection;
    }

    public String getType() {
        return type;
    }
}
