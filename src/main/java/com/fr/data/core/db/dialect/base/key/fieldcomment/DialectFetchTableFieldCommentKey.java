/*
 * A singleton key whose default execution reads column information only through the generic JDBC
 * metadata helper, without any dialect-specific comment query.
 */
package com.fr.data.core.db.dialect.base.key.fieldcomment;

import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.base.DialectResultKey;
import com.fr.data.core.db.dialect.base.key.table.comment.DialectFetchTableCommentParameter;
import com.fr.data.core.db.field.FieldMessage;

import java.sql.Connection;
import java.util.List;

public class DialectFetchTableFieldCommentKey extends DialectResultKey<DialectFetchTableCommentParameter, List<FieldMessage>> {


    /**
     * The only instance. The private constructor makes every caller share this key.
     */
    public final static DialectFetchTableFieldCommentKey KEY = new DialectFetchTableFieldCommentKey();

    private DialectFetchTableFieldCommentKey() {

    }

    /**
     * The database link in the parameter is never read, so a linked table is looked up on the
     * local connection with plain JDBC metadata.
     */
    public List<FieldMessage> execute(DialectFetchTableCommentParameter dialectFetchTableCommentParameter, Dialect current) {
        Connection conn = dialectFetchTableCommentParameter.getConnection();
        String tableName = dialectFetchTableCommentParameter.getTableName();
        String schema = dialectFetchTableCommentParameter.getSchema();
        return FetchTableFieldCommentUtils.getTableFieldsMessage(conn, tableName, schema);
    }

}
