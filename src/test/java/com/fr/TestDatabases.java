/*
 * Supplies test connections and their settings: a Derby name maps to one in-memory database, which
 * the first connection creates and later connections with that name share, while MariaDB uses
 * fixed credentials.
 */
package com.fr;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The tests' databases: embedded Derby in memory, and the local MariaDB that test.sh prepares.
 */
public class TestDatabases {

    public static final String DERBY_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
    public static final String MARIADB_DRIVER = "org.mariadb.jdbc.Driver";
    /**
     * Setting the mariadb.url system property points the tests at another server; otherwise the
     * built-in default URL is used.
     */
    public static final String MARIADB_URL = System.getProperty("mariadb.url", "jdbc:mariadb://localhost:3306/backend_test");
    public static final String MARIADB_USER = "backend";
    public static final String MARIADB_PASSWORD = "backend";

    public static String derbyUrl(String name) {
        return "jdbc:derby:memory:" + name + ";create=true";
    }

    public static Connection derby(String name) throws SQLException {
        return DriverManager.getConnection(derbyUrl(name));
    }

    public static Connection mariadb() throws SQLException {
        return DriverManager.getConnection(MARIADB_URL, MARIADB_USER, MARIADB_PASSWORD);
    }
}
