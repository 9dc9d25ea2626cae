/*
 * Dialect for MySQL and MariaDB that adds its own executor for FETCH_TABLE_FIELD_COMMENT_KEY on
 * top of DefaultDialect.
 */
package com.fr.data.core.db.dialect;

import com.fr.data.core.db.dialect.base.DialectKeyConstants;
import com.fr.data.core.db.dialect.base.key.fieldcomment.MySQLDialectFetchTableFieldCommentExecutor;

public class MySQLDialect extends DefaultDialect {
    public MySQLDialect() {
        putExecutor(DialectKeyConstants.FETCH_TABLE_FIELD_COMMENT_KEY, new MySQLDialectFetchTableFieldCommentExecutor());
    }
}
