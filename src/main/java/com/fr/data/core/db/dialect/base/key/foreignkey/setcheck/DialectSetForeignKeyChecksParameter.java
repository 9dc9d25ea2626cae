/*
 * Bundles a JDBC connection with an integer foreign-key check setting into one argument object.
 */
package com.fr.data.core.db.dialect.base.key.foreignkey.setcheck;

import java.sql.Connection;

public class DialectSetForeignKeyChecksParameter {
    private Connection connection;
    private int keyChecks;

    public DialectSetForeignKeyChecksParameter(Connection connection, int keyChecks) {
        this.connection = connection;
        this.keyChecks = keyChecks;
    }
}
