/*
 * Reads SQL Server column descriptions through the generic JDBC helper, then runs a
 * version-specific query from getFieldsInforExpression. Its column_comment values are copied onto
 * helper columns whose names match exactly. This class's own query reads sys.columns and
 * sys.extended_properties, and the 2000 subclass overrides it with a system-table query. Any
 * override must return columns readable as COLUMN_NAME and COLUMN_COMMENT, because the loop reads
 * them by those labels.
 */
package com.fr.data.core.db.dialect.base.key.fieldcomment;

import com.fr.data.core.db.DBUtils;
import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.field.FieldMessage;
import com.fr.log.FRLoggerFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * SQLSERVER方言获得字段注释的类，子类覆盖getFieldsInforExpression提供各版本的查询语句
 */
public class SQLSERVERDialectFetchTableFieldCommentExecutor extends AbstractDialectFetchTableFieldCommentExecutor {

    @Override
    public List<FieldMessage> execute(Connection conn, String tableName, String schema, String dbLink, Dialect current) {
        List<FieldMessage> fieldMessageList = FetchTableFieldCommentUtils.getTableFieldsMessage(conn, tableName, schema);
        Statement statement = null;
        ResultSet fieldsResult = null;
        try {
            statement = conn.createStatement();
            fieldsResult = statement
                    .executeQuery(getFieldsInforExpression(conn.getCatalog(), tableName, schema));

            Map<String, String> field = new HashMap<String, String>();
            while (fieldsResult.next()) {
                field.put(fieldsResult.getString("COLUMN_NAME"),
                        fieldsResult.getString("COLUMN_COMMENT"));
            }
            for (FieldMessage fieldMessage : fieldMessageList) {
                String fieldName = fieldMessage.getColumnName();
                // Columns missing from the comment query keep the helper's REMARKS value. Matched
                // columns take the query's value, which may be null when no property exists.
                if (field.containsKey(fieldName)) {
                    fieldMessage.setColumnComment(field.get(fieldName));
                }
            }
        } catch (SQLException e) {
            // A failed comment query is logged as a warning with its message only. The helper's
            // list is still returned.
            FRLoggerFactory.getLogger().log(Level.WARNING, e.getMessage());
        } finally {
            DBUtils.close(fieldsResult);
            DBUtils.close(statement);
        }
        return fieldMessageList;
    }

    protected String getFieldsInforExpression(String catalog, String tableName, String schemaName) {
        // Extended properties are matched by object id and column id alone, so a property of any
        // name counts as the comment. A null schema leaves the table name unqualified inside
        // object_id.
        return "select sys.columns.name as column_name, CAST((select value from sys.extended_properties where sys.extended_properties.major_id = sys.columns.object_id and sys.extended_properties.minor_id = sys.columns.column_id) AS nvarchar) as column_comment from sys.columns where sys.columns.object_id = object_id("
                + "'" + (schemaName == null?"":(FetchTableFieldCommentUtils.escapeLiteral(schemaName) + ".")) + FetchTableFieldCommentUtils.escapeLiteral(tableName) + " ')";
    }
}
