/*
 * Differs from DefaultDialect in the executor it registers for FETCH_TABLE_FIELD_COMMENT_KEY,
 * which the constructor picks from the server's major version.
 */
package com.fr.data.core.db.dialect;

import com.fr.data.core.db.dialect.base.DialectKeyConstants;
import com.fr.data.core.db.dialect.base.key.fieldcomment.SQLSERVER2000DialectFetchTableFieldCommentExecutor;
import com.fr.data.core.db.dialect.base.key.fieldcomment.SQLSERVER2005DialectFetchTableFieldCommentExecutor;
import com.fr.data.core.db.dialect.base.key.fieldcomment.SQLSERVERDialectFetchTableFieldCommentExecutor;

public class MSSQLDialect extends DefaultDialect {
    private static final int VERSION_2000 = 8;
    private static final int VERSION_2005 = 9;

    public MSSQLDialect() {
        // Version 0 matches neither constant, so the no-argument form uses the generic SQL Server
        // executor.
        this(0);
    }

    /**
     * @param majorVersion 数据库主版本号，2000为8，2005为9
     */
    public MSSQLDialect(int majorVersion) {
        // E.g. 9 selects the 2005 executor; 10 or later, like any other value, gets the generic
        // one.
        if (majorVersion == VERSION_2000) {
            putExecutor(DialectKeyConstants.FETCH_TABLE_FIELD_COMMENT_KEY, new SQLSERVER2000DialectFetchTableFieldCommentExecutor());
        } else if (majorVersion == VERSION_2005) {
            putExecutor(DialectKeyConstants.FETCH_TABLE_FIELD_COMMENT_KEY, new SQLSERVER2005DialectFetchTableFieldCommentExecutor());
        } else {
            putExecutor(DialectKeyConstants.FETCH_TABLE_FIELD_COMMENT_KEY, new SQLSERVERDialectFetchTableFieldCommentExecutor());
        }
    }
}
