/*
 * Wraps one SQLException as a single parameter object; getEx returns the same exception instance
 * that was passed in, not a copy.
 */
package com.fr.data.core.db.dialect.base.key.check.uniqueexp;

import java.sql.SQLException;

public class DialectCheckUniqueViolationExceptionParameter {
    private SQLException ex;

    public DialectCheckUniqueViolationExceptionParameter(SQLException ex) {
        this.ex = ex;
    }

    public SQLException getEx() {
        return ex;
    }
}
