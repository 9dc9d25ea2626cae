/*
 * Bundles what table initialisation needs: a data-access operator, an open JDBC connection and the
 * mapped tables to set up. Receivers read the connection and the table array, which is the
 * caller's array rather than a copy.
 */
package com.fr.data.core.db.dialect.base.key.init.table;

import com.fr.data.dao.JDBCDataAccessObjectOperator;
import com.fr.data.dao.ObjectMappingTable;

import java.sql.Connection;

public class DialectInitTableParameter {
    private JDBCDataAccessObjectOperator manager;
    private Connection connection;
    private ObjectMappingTable[] tableObjs;

    public DialectInitTableParameter(JDBCDataAccessObjectOperator manager, Connection connection, ObjectMappingTable[] tableObjs) {
        this.manager = manager;
        this.connection = connection;
        this.tableObjs = tableObjs;
    }

    public Connection getConnection() {
        return connection;
    }

    public ObjectMappingTable[] getTableObjs() {
        return tableObjs;
    }
}
