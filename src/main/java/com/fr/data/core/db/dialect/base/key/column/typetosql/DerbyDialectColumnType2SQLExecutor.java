/*
 * Maps a java.sql.Types code and an optional size to Derby column-type SQL text. Every code not
 * listed in the switch falls back to the shared COLUMN_TYPE_2_SQL_KEY executor.
 */
package com.fr.data.core.db.dialect.base.key.column.typetosql;

import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.base.DialectKeyConstants;
import com.fr.data.core.db.dialect.base.ResultExecutor;
import com.fr.stable.StringUtils;

import java.sql.Types;

/**
 * Derby的列类型写法，与通用写法相同的交给默认实现
 */
public class DerbyDialectColumnType2SQLExecutor implements ResultExecutor<DialectColumnType2SQLParameter, String> {

    @Override
    public String execute(DialectColumnType2SQLParameter parameter, Dialect current) {
        // A blank size gives no suffix; otherwise it is wrapped in parentheses. For example, size
        // "20" with NVARCHAR gives "VARCHAR(20)", and with VARBINARY gives "VARCHAR(20) FOR BIT
        // DATA".
        String size = StringUtils.isBlank(parameter.getColumnSize()) ? "" : "(" + parameter.getColumnSize() + ")";
        switch (parameter.getFieldSQLType()) {
            // The BIT/BOOLEAN, TINYINT and long-type cases ignore the size entirely, so "LONG
            // VARCHAR" is returned even when a size was given.
            case Types.BIT:
            case Types.BOOLEAN:
                return "BOOLEAN";
            case Types.TINYINT:
                return "SMALLINT";
            case Types.NCHAR:
                return "CHAR" + size;
            case Types.NVARCHAR:
                return "VARCHAR" + size;
            case Types.LONGVARCHAR:
            case Types.LONGNVARCHAR:
                return "LONG VARCHAR";
            case Types.BINARY:
                return "CHAR" + size + " FOR BIT DATA";
            case Types.VARBINARY:
                return "VARCHAR" + size + " FOR BIT DATA";
            case Types.LONGVARBINARY:
                return "LONG VARCHAR FOR BIT DATA";
            case Types.BLOB:
                return "BLOB" + size;
            case Types.CLOB:
            case Types.NCLOB:
                return "CLOB" + size;
            default:
                // The same parameter and dialect are passed on unchanged.
                return DialectKeyConstants.COLUMN_TYPE_2_SQL_KEY.execute(parameter, current);
        }
    }
}
