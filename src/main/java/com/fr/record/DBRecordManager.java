/*
 * Deprecated public facade delegating each call to DBRecordXManager; getDB casts the result to
 * JDBCDatabaseConnection, and createManager and getDB synchronize on this class.
 */
package com.fr.record;

import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.general.RecordManager;

@Deprecated
public class DBRecordManager {
    public static void logdbEnableChanged() {
        DBRecordXManager.logdbEnableChanged();
    }

    public static synchronized RecordManager createManager() {
        return DBRecordXManager.createManager();
    }

    public static synchronized JDBCDatabaseConnection getDB() {
        return (JDBCDatabaseConnection)DBRecordXManager.getDB();
    }
}
