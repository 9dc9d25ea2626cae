/*
 * Builds Oracle column descriptions in one of two ways. Without a database link it uses local JDBC
 * metadata; with a link it runs dictionary queries across that link. In both cases it then
 * overlays comments read from all_col_comments over the same link. The remote path first finds
 * primary-key columns through all_constraints and all_cons_columns, then reads names, types and
 * sizes from the metadata of an empty select on the table. Schema and table name are spliced into
 * the SQL text after quote doubling, and DialectUtils supplies the link suffix appended to each
 * dictionary view.
 */
package com.fr.data.core.db.dialect.base.key.fieldcomment;

import com.fr.data.core.db.DBUtils;
import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.base.DialectKeyConstants;
import com.fr.data.core.db.dialect.base.key.table.tosql.DialectTable2SQLParameter;
import com.fr.data.core.db.dialect.util.DialectUtils;
import com.fr.data.core.db.dml.Table;
import com.fr.data.core.db.field.FieldMessage;
import com.fr.data.core.db.field.NormalFieldMessage;
import com.fr.log.FRLoggerFactory;
import com.fr.stable.StringUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Oracle获得字段信息的特殊，主要体现在DBLINK上，而且先要获得主键，字段长度字段类型这样的信息
 */
public class OracleDialectFetchTableFieldCommentExecutor extends AbstractDialectFetchTableFieldCommentExecutor {


    @Override
    public List<FieldMessage> execute(Connection conn, String tableName, String schema, String dbLink, Dialect current) {
        List<FieldMessage> fieldList;
        // A null or whitespace-only link selects the local metadata path. Any other value sends
        // the field query through the link.
        if (StringUtils.isBlank(dbLink)) {
            fieldList = FetchTableFieldCommentUtils.getTableFieldsMessage(conn, tableName, schema);
        } else {
            fieldList = getDBLinkTableFieldsInfo(conn, tableName, schema, dbLink, current);
        }

        Statement statement = null;
        ResultSet fieldsResult = null;
        try {
            statement = conn.createStatement();
            // OWNER and table_name are compared as exact literals, so the names must match the
            // case in which the dictionary stores them.
            fieldsResult = statement.executeQuery("select column_name, comments as column_comment from all_col_comments"
                    + DialectUtils.getDBLinkValue(dbLink) + " where OWNER = '" + FetchTableFieldCommentUtils.escapeLiteral(schema)
                    + "' and table_name ='" + FetchTableFieldCommentUtils.escapeLiteral(tableName) + "'");
            Map<String, String> field = new HashMap<String, String>();
            while (fieldsResult.next()) {
                field.put(fieldsResult.getString("COLUMN_NAME"),
                        fieldsResult.getString("COLUMN_COMMENT"));
            }
            // The remote path returns null on failure. The overlay is then skipped, and null
            // reaches the caller.
            if (fieldList != null) {
                for (FieldMessage tableField : fieldList) {
                    String fieldName = tableField.getColumnName();
                    if (field.containsKey(fieldName)) {
                        tableField.setColumnComment(field.get(fieldName));
                    }
                }
            }

        } catch (SQLException e) {
            // A failed comment query is logged, and the list built above is returned without the
            // comments this query would have set.
            FRLoggerFactory.getLogger().error(e.getMessage(), e);
        } finally {
            DBUtils.close(fieldsResult);
            DBUtils.close(statement);
        }
        return fieldList;
    }

    /**
     * Selects every column under a condition that is never true, so no rows come back but the
     * result metadata still describes each column. The table reference is rendered by the
     * dialect's table-to-SQL key.
     */
    private static String getTableInfoString(String schema, String tableName, String dbLink, Dialect current) {
        Table table = new Table(schema, tableName);
        return "select * from " + current.execute(DialectKeyConstants.TABLE_2_SQL_KEY, new DialectTable2SQLParameter(table)) + DialectUtils.getDBLinkValue(dbLink) + " where 1=2";
    }

    private static String getTablePrimaryKeyString(String schema, String tableName, String dbLink) {
        // Joins constraints to their columns by constraint name and keeps type 'P', the primary
        // key. Owner and table name are filtered on the column rows.
        return "select col.column_name from all_constraints" + DialectUtils.getDBLinkValue(dbLink) + " con, all_cons_columns"
                + DialectUtils.getDBLinkValue(dbLink) + " col where con.constraint_name = col.constraint_name  and col.owner = '"
                + FetchTableFieldCommentUtils.escapeLiteral(schema) + "' and con.constraint_type='P' and col.table_name= '"
                + FetchTableFieldCommentUtils.escapeLiteral(tableName) + "'";
    }

    private List<FieldMessage> getDBLinkTableFieldsInfo(Connection conn, String tableName, String schema, String dbLink, Dialect current) {
        Statement statement = null;
        ResultSet keyResult = null;
        ResultSet fieldsResult = null;
        try {
            statement = conn.createStatement();
            // 获得所有的主键
            Set<String> primaryKeySet = new HashSet<String>();
            keyResult = statement.executeQuery(getTablePrimaryKeyString(schema, tableName, dbLink));
            while (keyResult.next()) {
                primaryKeySet.add(keyResult.getString("COLUMN_NAME"));
            }

            // Running a second query on the same Statement closes keyResult, as JDBC requires. The
            // key set must therefore be filled before this line.
            fieldsResult = statement.executeQuery(getTableInfoString(schema, tableName, dbLink, current));
            ResultSetMetaData meta = fieldsResult.getMetaData();
            int columnCount = meta.getColumnCount();
            List<FieldMessage> fieldList = new ArrayList<FieldMessage>();
            for (int i = 0; i < columnCount; i++) {
                // JDBC columns are 1-based, hence i + 1. The column label is matched against the
                // key set by exact text.
                String columnName = meta.getColumnLabel(i + 1);
                FieldMessage fieldMessage = new NormalFieldMessage();
                fieldMessage.setColumnName(columnName);
                fieldMessage.setColumnType(meta.getColumnType(i + 1));
                // Size comes from the display size rather than from COLUMN_SIZE, and decimal
                // digits are never set on this path.
                fieldMessage.setColumnSize(meta.getColumnDisplaySize(i + 1));
                fieldMessage.setPrimaryKey(primaryKeySet.contains(columnName));
                fieldList.add(fieldMessage);
            }
            return fieldList;
        } catch (Exception e) {
            FRLoggerFactory.getLogger().error(e.getMessage(), e);
        } finally {
            DBUtils.close(keyResult);
            DBUtils.close(fieldsResult);
            DBUtils.close(statement);
        }
        // Reached only after an exception. The caller then skips the comment overlay and returns
        // null.
        return null;
    }


}
