/*
 * Gathers a JDBC connection, an integer type, a table and a name for checking whether a value
 * holds year data. The type is only stored; receivers read the connection, table and name.
 */
package com.fr.data.core.db.dialect.base.key.yeardata;

import com.fr.data.core.db.dml.Table;

import java.sql.Connection;

public class DialectIsYearDataParameter {
    private Connection connection;
    private int type;
    private Table table;
    private String name;

    public DialectIsYearDataParameter(Connection connection, int type, Table table, String name) {
        this.connection = connection;
        this.type = type;
        this.table = table;
        this.name = name;
    }

    public Connection getConnection() {
        return connection;
    }

    public Table getTable() {
        return table;
    }

    public String getName() {
        return name;
    }
}
