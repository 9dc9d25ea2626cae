/*
 * Dialect for Oracle that adds its own executor for FETCH_TABLE_FIELD_COMMENT_KEY on top of
 * DefaultDialect, registered when it is constructed.
 */
package com.fr.data.core.db.dialect;

import com.fr.data.core.db.dialect.base.DialectKeyConstants;
import com.fr.data.core.db.dialect.base.key.fieldcomment.OracleDialectFetchTableFieldCommentExecutor;

public class OracleDialect extends DefaultDialect {
    public OracleDialect() {
        putExecutor(DialectKeyConstants.FETCH_TABLE_FIELD_COMMENT_KEY, new OracleDialectFetchTableFieldCommentExecutor());
    }
}
