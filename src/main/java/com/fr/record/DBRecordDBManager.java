/*
 * Deprecated package-private shim forwarding both calls to DBRecordXDBManager, casting its
 * database to JDBCDatabaseConnection.
 */
package com.fr.record;

import com.fr.data.impl.JDBCDatabaseConnection;

@Deprecated
class DBRecordDBManager {

    static void extraEnableChanged() {
        DBRecordXDBManager.extraEnableChanged();
    }

    static JDBCDatabaseConnection getDB() {
        return (JDBCDatabaseConnection)DBRecordXDBManager.getDB();
    }
}
