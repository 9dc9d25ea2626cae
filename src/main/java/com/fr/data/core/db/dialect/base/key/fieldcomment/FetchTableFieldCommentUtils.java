/*
 * Builds per-column field descriptions from standard JDBC DatabaseMetaData, and supplies the
 * quote-doubling helper the dialect executors use when they splice names into SQL text.
 * Primary-key column names are collected first, so each column's key flag can be set while its
 * column row is read. The dialect executors then take the returned list and overwrite its comments
 * with values from their own queries.
 */
package com.fr.data.core.db.dialect.base.key.fieldcomment;

import com.fr.data.core.db.DBUtils;
import com.fr.data.core.db.field.FieldMessage;
import com.fr.data.core.db.field.NormalFieldMessage;
import com.fr.stable.StringUtils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FetchTableFieldCommentUtils {

    /**
     * 获得数据库某表的字段信息
     * @param conn 数据库连接
     * @param tableName 表名
     * @param schema 机构
     * @return  FieldMessage集合
     *
     */
    static List<FieldMessage> getTableFieldsMessage(Connection conn, String tableName, String schema) {
        List<FieldMessage> fieldMessageList = new ArrayList<FieldMessage>();
        ResultSet keyResult = null;
        ResultSet metaResult = null;
        try {
            // 获得所有的主键
            Set<String> primaryKeySet = new HashSet<String>();
            DatabaseMetaData dbMetaData = conn.getMetaData();
            // Both lookups use the connection's current catalog. A null schema or table name means
            // that criterion is not used to narrow the search, as JDBC defines for these methods.
            keyResult = dbMetaData.getPrimaryKeys(conn.getCatalog(), schema, tableName);
            while (keyResult.next()) {
                primaryKeySet.add(keyResult.getString("COLUMN_NAME"));
            }

            // 获得所有的表结构信息
            metaResult = dbMetaData.getColumns(conn.getCatalog(), schema, tableName, null);

            while (metaResult.next()) {
                FieldMessage fieldMessage = new NormalFieldMessage();
                String columnComment = "";
                // Some drivers' column metadata has no REMARKS column and throws here. The comment
                // then stays empty, and the next check turns it into null.
                try {//注释字段可能不存在，读取时会抛异常
                    columnComment = metaResult.getString("REMARKS");
                } catch (Exception e) {
                    //取不到注释时忽略
                }
                // Both an empty and a null REMARKS end up as null, so callers see a single value
                // for "no comment".
                if (StringUtils.isEmpty(columnComment)) {//注释为空时置空
                    columnComment = null;
                }
                String column_name = metaResult.getString("COLUMN_NAME");
                fieldMessage.setColumnName(column_name);
                fieldMessage.setColumnComment(columnComment);
                fieldMessage.setColumnType(metaResult.getInt("DATA_TYPE"));
                fieldMessage.setColumnSize(metaResult.getInt("COLUMN_SIZE"));
                fieldMessage.setPrimaryKey(primaryKeySet.contains(column_name));
                // DECIMAL_DIGITS为null时不设置，避免被当作0
                if (metaResult.getObject("DECIMAL_DIGITS") != null) {
                    fieldMessage.setColumnDecimalDigits(metaResult.getInt("DECIMAL_DIGITS"));
                }
                fieldMessageList.add(fieldMessage);
            }
        } catch (SQLException ignore) {

        } finally {
            DBUtils.close(keyResult);
            DBUtils.close(metaResult);
        }
        // The list is never null. After an SQLException it holds the columns read before the
        // failure, possibly none.
        return fieldMessageList;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    static String escapeLiteral(String value) {
        // Doubling quotes keeps the value inside a single-quoted SQL literal: a'b becomes a''b. A
        // null input returns null.
        return value == null ? null : value.replace("'", "''");
    }
}
