/*
 * Lazily creates and caches one descriptor for the embedded Derby record database, and can drop it
 * so the next getDB builds a fresh one.
 */
package com.fr.record;

import com.fr.data.impl.Connection;
import com.fr.data.impl.JDBCDatabaseConnection;

/**
 * 记录数据库，内嵌Derby数据库logdb
 */
class DBRecordXDBManager {

    private static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
    /**
     * create=true makes Derby create the logdb database when it does not yet exist.
     */
    private static final String URL = "jdbc:derby:logdb;create=true";

    private static Connection db;

    static synchronized void extraEnableChanged() {
        // Cleared under the same lock as getDB, so the next call builds a new descriptor.
        db = null;
    }

    static synchronized Connection getDB() {
        if (db == null) {
            db = new JDBCDatabaseConnection(DRIVER, URL, null, null);
        }
        return db;
    }
}
