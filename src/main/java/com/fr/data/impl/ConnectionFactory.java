/*
 * Non-instantiable factory that returns a new JDBCDatabaseConnection with no settings on every
 * call.
 */
package com.fr.data.impl;

public class ConnectionFactory {

    private ConnectionFactory() {
    }

    public static Connection createDatabase() {
        return new JDBCDatabaseConnection();
    }
}
