/*
 * Holds the number of rows being inserted, stored without a getter.
 */
package com.fr.data.core.db.dialect.base.key.support.querywhileinsert;

public class DialectSupportQueryWhileInsertParameter {
    private int insertRowSize;

    public DialectSupportQueryWhileInsertParameter(int insertRowSize) {
        this.insertRowSize = insertRowSize;
    }
}
