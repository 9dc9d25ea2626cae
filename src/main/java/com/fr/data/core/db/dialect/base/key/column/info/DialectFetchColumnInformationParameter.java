/*
 * Bundles a connection, an open ResultSet, the SQL text and two charset names into one object,
 * each assigned once in the constructor.
 */
package com.fr.data.core.db.dialect.base.key.column.info;

import java.sql.Connection;
import java.sql.ResultSet;

public class DialectFetchColumnInformationParameter {
    private Connection connection;
    /**
     * The ResultSet is stored as given, so it stays owned by the caller and closing it is outside
     * this class.
     */
    private ResultSet rs;
    private String sql;
    /**
     * The original and new charset names are kept separately; nothing here checks that they are
     * non-null or that they differ.
     */
    private String oriCharsetName;
    private String newCharsetName;

    public DialectFetchColumnInformationParameter(Connection connection, ResultSet rs, String sql, String oriCharsetName, String newCharsetName) {
        this.connection = connection;
        this.rs = rs;
        this.sql = sql;
        this.oriCharsetName = oriCharsetName;
        this.newCharsetName = newCharsetName;
    }

    public ResultSet getRs() {
        return rs;
    }

    public String getOriCharsetName() {
        return oriCharsetName;
    }

    public String getNewCharsetName() {
        return newCharsetName;
    }
}
