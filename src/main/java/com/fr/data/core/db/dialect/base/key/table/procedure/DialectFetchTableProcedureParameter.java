/*
 * Holds the product-level connection, an open JDBC connection, a schema and a needAll flag for
 * fetching tables or procedures. The product-level connection has no getter; receivers use getCon
 * for the JDBC handle.
 */
package com.fr.data.core.db.dialect.base.key.table.procedure;

public class DialectFetchTableProcedureParameter {
    private com.fr.data.impl.Connection connection;
    private java.sql.Connection con;
    private String schema;
    private boolean needAll;

    public DialectFetchTableProcedureParameter(com.fr.data.impl.Connection connection, java.sql.Connection con, String schema, boolean needAll) {
        this.connection = connection;
        this.con = con;
        this.schema = schema;
        this.needAll = needAll;
    }

    public java.sql.Connection getCon() {
        return con;
    }

    public String getSchema() {
        return schema;
    }

    public boolean isNeedAll() {
        return needAll;
    }
}
