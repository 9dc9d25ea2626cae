/*
 * Unpacks the parameter object into connection, table name, schema and database link, and passes
 * them with the current dialect to a five-argument execute. Each database-specific subclass
 * implements only that flat method and returns the column list it builds.
 */
package com.fr.data.core.db.dialect.base.key.fieldcomment;

import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.base.ResultExecutor;
import com.fr.data.core.db.dialect.base.key.table.comment.DialectFetchTableCommentParameter;
import com.fr.data.core.db.field.FieldMessage;

import java.sql.Connection;
import java.util.List;

/**
 * 获取表字段注释的方言执行器基类，将参数拆分后交给子类处理
 */
public abstract class AbstractDialectFetchTableFieldCommentExecutor implements ResultExecutor<DialectFetchTableCommentParameter, List<FieldMessage>> {
    @Override
    public List<FieldMessage> execute(DialectFetchTableCommentParameter dialectFetchTableCommentParameter, Dialect current) {
        Connection connection = dialectFetchTableCommentParameter.getConnection();
        String tableName = dialectFetchTableCommentParameter.getTableName();
        String schema = dialectFetchTableCommentParameter.getSchema();
        String dbLink = dialectFetchTableCommentParameter.getDbLink();
        return execute(connection, tableName, schema, dbLink, current);
    }

    /**
     * Subclasses get the database link unchanged. Executors that do not query across links simply
     * ignore it.
     */
    public abstract List<FieldMessage> execute(Connection conn, String tableName, String schema, String dbLink, Dialect current);

}
