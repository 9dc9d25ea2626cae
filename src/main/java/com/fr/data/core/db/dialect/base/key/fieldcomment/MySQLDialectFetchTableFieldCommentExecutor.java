/*
 * Reads MySQL columns with the generic JDBC helper, then replaces their comments with
 * COLUMN_COMMENT values from information_schema.COLUMNS, matching rows by exact column name.
 */
package com.fr.data.core.db.dialect.base.key.fieldcomment;

import com.fr.data.core.db.DBUtils;
import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.field.FieldMessage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySQLDialectFetchTableFieldCommentExecutor extends AbstractDialectFetchTableFieldCommentExecutor {


    @Override
    public List<FieldMessage> execute(Connection conn, String tableName, String schema, String dbLink, Dialect current) {
        List<FieldMessage> fieldMessageList = FetchTableFieldCommentUtils.getTableFieldsMessage(conn,tableName,schema);

        PreparedStatement statement = null;
        ResultSet fieldsResult = null;
        try {
            statement = conn.prepareStatement("select COLUMN_NAME, COLUMN_COMMENT from information_schema.COLUMNS where TABLE_SCHEMA=? and table_name =?");
            // TABLE_SCHEMA is bound to the connection's catalog, not to the schema argument. The
            // comments therefore come from the connection's current database.
            statement.setString(1, conn.getCatalog());
            statement.setString(2, tableName);
            fieldsResult = statement.executeQuery();
            Map<String, String> field = new HashMap<String, String>();
            while (fieldsResult.next()) {
                field.put(fieldsResult.getString("COLUMN_NAME"),
                    fieldsResult.getString("COLUMN_COMMENT"));
            }
            for (FieldMessage fieldMessage : fieldMessageList) {
                String fieldName = fieldMessage.getColumnName();
                // Columns missing from this query keep the comment set by the helper. A matched
                // column takes the query's value, even an empty one.
                if (field.containsKey(fieldName)) {
                    fieldMessage.setColumnComment(field.get(fieldName));
                }
            }
        }catch (SQLException ignore){

        }finally {
            DBUtils.close(fieldsResult);
            DBUtils.close(statement);
        }
        return fieldMessageList;

    }
}
