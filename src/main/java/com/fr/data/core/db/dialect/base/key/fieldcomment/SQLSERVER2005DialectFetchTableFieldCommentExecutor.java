package com.fr.data.core.db.dialect.base.key.fieldcomment;

/**
 * SQLSERVER2005及其以上的方言获得字段注释的类
 */
public class SQLSERVER2005DialectFetchTableFieldCommentExecutor extends SQLSERVERDialectFetchTableFieldCommentExecutor {

    @Override
    protected String getFieldsInforExpression(String catalog, String tableName, String schemaName) {
        return "select sys.columns.name as column_name, CAST((select value from sys.extended_properties where sys.extended_properties.major_id = sys.columns.object_id and sys.extended_properties.minor_id = sys.columns.column_id) AS nvarchar) as column_comment from sys.columns where sys.columns.object_id = object_id(" +
                "'" + (schemaName == null?"":(FetchTableFieldCommentUtils.escapeLiteral(schemaName) + ".")) + FetchTableFieldCommentUtils.escapeLiteral(tableName) + " ')";
    }
}
