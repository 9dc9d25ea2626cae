/*
 * Bundles what updating foreign keys needs: a JDBC connection, the keys to apply, the table they
 * belong to and whether that table was just created. The list is the caller's own instance, so
 * changes on either side are visible to the other.
 */
package com.fr.data.core.db.dialect.base.key.update.foreignkey;

import com.fr.data.core.db.dml.Table;
import com.fr.data.dao.ForeignKey;

import java.sql.Connection;
import java.util.List;

public class DialectUpdateForeignKeyParameter {
    private Connection connection;
    private List<ForeignKey> foreignKeyList;
    /**
     * Lets a receiver tell a freshly created table from an existing one.
     */
    private boolean newTable;
    private Table table;

    public DialectUpdateForeignKeyParameter(Connection connection, List<ForeignKey> foreignKeyList, boolean newTable, Table table) {
        this.connection = connection;
        this.foreignKeyList = foreignKeyList;
        this.newTable = newTable;
        this.table = table;
    }

    public Connection getConnection() {
        return connection;
    }

    public List<ForeignKey> getForeignKeyList() {
        return foreignKeyList;
    }

    public boolean isNewTable() {
        return newTable;
    }

    public Table getTable() {
        return table;
    }
}
