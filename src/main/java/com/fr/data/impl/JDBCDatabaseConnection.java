/*
 * Data connection that opens JDBC connections from a driver class, URL and credentials held in its
 * fields.
 */
package com.fr.data.impl;

import com.fr.data.pool.MemoryConnection;

/**
 * 通过连接池取得连接的JDBC数据连接
 */
public class JDBCDatabaseConnection extends Connection {
    private String driver;
    private String url;
    private String user;
    private String password;

    public JDBCDatabaseConnection() {
    }

    public JDBCDatabaseConnection(String driver, String url, String user, String password) {
        this.driver = driver;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    @Override
    public java.sql.Connection createConnection() throws Exception {
        // Each call asks MemoryConnection.create for a connection; after the no-argument
        // constructor, all four settings passed are null.
        return MemoryConnection.create(driver, url, user, password, null);
    }
}
