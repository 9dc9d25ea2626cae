/*
 * Package-level front over DBRecordXDBManager that forwards the enable change and the database
 * lookup, and creates new manager instances.
 */
package com.fr.record;

import com.fr.data.impl.Connection;
import com.fr.general.RecordManager;

class DBRecordXManager implements RecordManager {

    static void logdbEnableChanged() {
        DBRecordXDBManager.extraEnableChanged();
    }

    static RecordManager createManager() {
        return new DBRecordXManager();
    }

    static Connection getDB() {
        return DBRecordXDBManager.getDB();
    }
}
