/*
 * Holds a connection together with a table name and a column name. All three are assigned once in
 * the constructor and not changed afterwards by this class.
 */
package com.fr.data.core.db.dialect.base.key.create.trigger;

import java.sql.Connection;

public class DialectCreateTriggerForSequenceParameter {
    private Connection connection;
    private String tableName;
    private String columnName;

    public DialectCreateTriggerForSequenceParameter(Connection connection, String tableName, String columnName) {
        this.connection = connection;
        this.tableName = tableName;
        this.columnName = columnName;
    }
}
