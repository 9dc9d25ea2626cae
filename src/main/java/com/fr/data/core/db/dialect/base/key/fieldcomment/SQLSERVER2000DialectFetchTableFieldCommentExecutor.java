/*
 * Supplies the SQL Server 2000 system-table query that the parent executor runs for column
 * comments. It joins sysproperties to sysobjects, syscolumns and systypes under the given owner.
 */
package com.fr.data.core.db.dialect.base.key.fieldcomment;

/**
 * SQLSERVER2000的方言获得字段注释的类
 */
public class SQLSERVER2000DialectFetchTableFieldCommentExecutor extends SQLSERVERDialectFetchTableFieldCommentExecutor {

    @Override
    protected String getFieldsInforExpression(String catalog, String tableName, String schemaName) {
        String owner = quoteIdentifier(schemaName);
        // The right outer join keeps columns that have no property row, giving them a null
        // comment. Only user tables (xtype 'u') are read, and the sysname type is excluded.
        return "SELECT b.name AS table_name, c.name AS column_name, d.name AS column_type, c.length AS column_size, CAST(a.[value] AS nvarchar) AS column_comment FROM "
                + owner
                + ".sysproperties a RIGHT OUTER JOIN "
                + owner
                + ".sysobjects b INNER JOIN "
                + owner
                + ".syscolumns c ON b.id = c.id INNER JOIN "
                + owner
                + ".systypes d ON c.xtype = d.xtype ON a.id = c.id AND a.smallid = c.colid WHERE b.xtype = 'u' and d.name  <> 'sysname' AND b.name = '"
                + FetchTableFieldCommentUtils.escapeLiteral(tableName) + "'";
    }

    /**
     * Wraps the name in brackets and doubles any closing bracket: a]b becomes [a]]b]. A null name
     * returns null.
     */
    private static String quoteIdentifier(String name) {
        return name == null ? null : "[" + name.replace("]", "]]") + "]";
    }
}
