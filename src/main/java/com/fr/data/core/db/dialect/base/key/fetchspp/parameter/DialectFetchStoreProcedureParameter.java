/*
 * Groups a connection, a stored procedure name and a default parameter value. Each is returned
 * unchanged by its getter.
 */
package com.fr.data.core.db.dialect.base.key.fetchspp.parameter;

import java.sql.Connection;

public class DialectFetchStoreProcedureParameter {
    private Connection connection;
    private String storeProcedureName;
    /**
     * The default value is held as a String, whatever the procedure parameter's SQL type; nothing
     * here converts or validates it.
     */
    private String parameterDefaultValue;

    public DialectFetchStoreProcedureParameter(Connection connection, String storeProcedureName, String parameterDefaultValue) {
        this.connection = connection;
        this.storeProcedureName = storeProcedureName;
        this.parameterDefaultValue = parameterDefaultValue;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getStoreProcedureName() {
        return storeProcedureName;
    }

    public String getParameterDefaultValue() {
        return parameterDefaultValue;
    }
}
