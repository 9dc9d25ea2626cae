/*
 * Groups a connection, a stored procedure name and a charset name into one object. The constructor
 * stores them as given, with no check for null or blank names.
 */
package com.fr.data.core.db.dialect.base.key.fetchspp.content;

import java.sql.Connection;

public class DialectFetchStoreProcedureContentParameter {
    private Connection connection;
    private String storeProcedureName;
    private String charSetName;

    public DialectFetchStoreProcedureContentParameter(Connection connection, String storeProcedureName, String charSetName) {
        this.connection = connection;
        this.storeProcedureName = storeProcedureName;
        this.charSetName = charSetName;
    }
}
