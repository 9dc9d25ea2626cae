/*
 * Defines one static DialectResultKey per dialect operation. Each key is an anonymous class whose
 * execute method is the generic implementation, written with standard SQL and JDBC metadata calls,
 * that AbstractDialect runs when a dialect registers no override. Keys built from other keys call
 * back through current.execute rather than invoking each other directly, so overriding a basic key
 * such as COLUMN_2_SQL_KEY or CREATE_LIMIT_SQL_KEY changes every key built on it. Every key that
 * catches SQLException rethrows it wrapped in RuntimeException, except
 * DEFAULT_VALIDATION_QUERY_KEY, which swallows failed probes.
 */
package com.fr.data.core.db.dialect.base;

import com.fr.base.StoreProcedureParameter;
import com.fr.data.core.db.ColumnInformation;
import com.fr.data.core.db.DBUtils;
import com.fr.data.core.db.TableProcedure;
import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.base.key.autocommit.DialectAutoCommitParameter;
import com.fr.data.core.db.dialect.base.key.casdel.DialectCascadeDeletePositionParameter;
import com.fr.data.core.db.dialect.base.key.check.isnull.DialectNullCheckParameter;
import com.fr.data.core.db.dialect.base.key.check.uniqueexp.DialectCheckUniqueViolationExceptionParameter;
import com.fr.data.core.db.dialect.base.key.column.info.DialectFetchColumnInformationParameter;
import com.fr.data.core.db.dialect.base.key.column.towheresql.DialectColumn2WhereSQLParameter;
import com.fr.data.core.db.dialect.base.key.column.typetosql.DialectColumnType2SQLParameter;
import com.fr.data.core.db.dialect.base.key.create.executequery.DialectExecuteQueryParameter;
import com.fr.data.core.db.dialect.base.key.create.seq.DialectCreateSequenceParameter;
import com.fr.data.core.db.dialect.base.key.create.statement.DialectCreateStatementParameter;
import com.fr.data.core.db.dialect.base.key.create.trigger.DialectCreateTriggerForSequenceParameter;
import com.fr.data.core.db.dialect.base.key.fetchspp.content.DialectFetchStoreProcedureContentParameter;
import com.fr.data.core.db.dialect.base.key.fetchspp.parameter.DialectFetchStoreProcedureParameter;
import com.fr.data.core.db.dialect.base.key.fieldcomment.DialectFetchTableFieldCommentKey;
import com.fr.data.core.db.dialect.base.key.foreignkey.build.DialectBuildForeignKeyStringParameter;
import com.fr.data.core.db.dialect.base.key.foreignkey.setcheck.DialectSetForeignKeyChecksParameter;
import com.fr.data.core.db.dialect.base.key.identityselect.DialectIdentitySelectParameter;
import com.fr.data.core.db.dialect.base.key.init.column.DialectInitColumnParameter;
import com.fr.data.core.db.dialect.base.key.init.table.DialectInitTableParameter;
import com.fr.data.core.db.dialect.base.key.limit.resultset.DialectCreateLimitResultSetParameter;
import com.fr.data.core.db.dialect.base.key.limit.singlesql.DialectCreateLimitSQLParameter;
import com.fr.data.core.db.dialect.base.key.limit.sql.DialectCreateLimitSQLWithFieldsParameter;
import com.fr.data.core.db.dialect.base.key.limit.statement.DialectCreateLimitUseStatementParameter;
import com.fr.data.core.db.dialect.base.key.notifytriggerchange.DialectNotifyTriggerChangeParameter;
import com.fr.data.core.db.dialect.base.key.parsevalue.DialectParserValueParameter;
import com.fr.data.core.db.dialect.base.key.procedure.DialectFetchProcedureParameter;
import com.fr.data.core.db.dialect.base.key.rangesql.DialectRowRangeSQLParameter;
import com.fr.data.core.db.dialect.base.key.remoteprocedurecall.DialectRemoteProcedureCallParameter;
import com.fr.data.core.db.dialect.base.key.schema.DialectSchemaParameter;
import com.fr.data.core.db.dialect.base.key.specificrow.DialectFetchSpecificRowSQLParameter;
import com.fr.data.core.db.dialect.base.key.support.querywhileinsert.DialectSupportQueryWhileInsertParameter;
import com.fr.data.core.db.dialect.base.key.table.allprocedure.DialectFetchAllTableProcedureParameter;
import com.fr.data.core.db.dialect.base.key.table.comment.DialectFetchTableCommentParameter;
import com.fr.data.core.db.dialect.base.key.table.procedure.DialectFetchTableProcedureParameter;
import com.fr.data.core.db.dialect.base.key.table.tosql.DialectTable2SQLParameter;
import com.fr.data.core.db.dialect.base.key.topn.DialectCreateTOPNSQLParameter;
import com.fr.data.core.db.dialect.base.key.update.foreignkey.DialectUpdateForeignKeyParameter;
import com.fr.data.core.db.dialect.base.key.validationquery.DialectDefaultValidationQueryParameter;
import com.fr.data.core.db.dialect.base.key.yeardata.DialectIsYearDataParameter;
import com.fr.data.core.db.dialect.util.DialectUtils;
import com.fr.data.core.db.dml.Table;
import com.fr.data.core.db.field.FieldMessage;
import com.fr.data.core.db.handler.SQLTypeHandlerFactory;
import com.fr.data.core.db.tableObject.Column;
import com.fr.data.dao.ForeignKey;
import com.fr.data.dao.ObjectMappingTable;
import com.fr.stable.StringUtils;

import java.io.UnsupportedEncodingException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.JDBCType;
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
 * 方言操作的键，每个键本身即是通用的默认实现
 */
public class DialectKeyConstants {

    private DialectKeyConstants() {
    }

    // 列与表的SQL写法
    public static final DialectResultKey<Void, Integer> FETCH_SIZE_KEY = new DialectResultKey<Void, Integer>() {
        // Returns 0 for any dialect without an override; if it is handed to
        // Statement.setFetchSize, JDBC treats 0 as leaving the fetch size to the driver.
        public Integer execute(Void parameter, Dialect current) {
            return 0;
        }
    };

    public static final DialectResultKey<StringParameter, String> COLUMN_2_SQL_KEY = new DialectResultKey<StringParameter, String>() {
        // Names pass through unchanged and unquoted. TABLE_2_SQL_KEY, INIT_COLUMN_KEY and
        // COLUMN_2_WHERE_SQL_KEY all render identifiers by calling this key through
        // current.execute, so a dialect that quotes identifiers only needs to override this key to
        // affect all of them.
        public String execute(StringParameter parameter, Dialect current) {
            return parameter.getValue();
        }
    };

    public static final DialectResultKey<DialectColumn2WhereSQLParameter, String> COLUMN_2_WHERE_SQL_KEY = new DialectResultKey<DialectColumn2WhereSQLParameter, String>() {
        public String execute(DialectColumn2WhereSQLParameter parameter, Dialect current) {
            // Uses only the column name from the parameter and renders it exactly as
            // COLUMN_2_SQL_KEY does for the current dialect.
            return current.execute(COLUMN_2_SQL_KEY, new StringParameter(parameter.getColumnName()));
        }
    };

    public static final DialectResultKey<DialectTable2SQLParameter, String> TABLE_2_SQL_KEY = new DialectResultKey<DialectTable2SQLParameter, String>() {
        public String execute(DialectTable2SQLParameter parameter, Dialect current) {
            Table table = parameter.getTable();
            String name = current.execute(COLUMN_2_SQL_KEY, new StringParameter(table.getName()));
            // Schema and table name go through COLUMN_2_SQL_KEY separately, so any quoting applies
            // to each part. A blank schema yields the bare name, e.g. PHOTO; schema APP with table
            // PHOTO yields APP.PHOTO.
            if (StringUtils.isBlank(table.getSchema())) {
                return name;
            }
            return current.execute(COLUMN_2_SQL_KEY, new StringParameter(table.getSchema())) + "." + name;
        }
    };

    public static final DialectResultKey<DialectColumnType2SQLParameter, String> COLUMN_TYPE_2_SQL_KEY = new DialectResultKey<DialectColumnType2SQLParameter, String>() {
        public String execute(DialectColumnType2SQLParameter parameter, Dialect current) {
            // JDBCType.valueOf maps a java.sql.Types code to its standard name and throws
            // IllegalArgumentException for an int that is not such a code. A size is added in
            // parentheses only when it is not blank: Types.VARCHAR with "40" gives VARCHAR(40),
            // and Types.INTEGER with no size gives INTEGER.
            String name = JDBCType.valueOf(parameter.getFieldSQLType()).getName();
            String size = parameter.getColumnSize();
            return StringUtils.isBlank(size) ? name : name + "(" + size + ")";
        }
    };

    public static final DialectResultKey<DialectInitColumnParameter, StringBuffer> INIT_COLUMN_KEY = new DialectResultKey<DialectInitColumnParameter, StringBuffer>() {
        public StringBuffer execute(DialectInitColumnParameter parameter, Dialect current) {
            Column column = parameter.getColumn();
            // The caller's buffer is appended to and returned, not copied, so INIT_TABLE_KEY can
            // build a whole CREATE TABLE in one StringBuffer; separators between columns are the
            // caller's job. The output is the name, a space, the type, then NOT NULL for a
            // non-nullable column, e.g. ID INTEGER NOT NULL; nullable columns get no NULL keyword.
            StringBuffer buf = parameter.getColumnSQL();
            buf.append(current.execute(COLUMN_2_SQL_KEY, new StringParameter(column.getName()))).append(' ');
            buf.append(current.execute(COLUMN_TYPE_2_SQL_KEY, new DialectColumnType2SQLParameter(column.getType(), column.getSize())));
            if (!column.isNullable()) {
                buf.append(" NOT NULL");
            }
            return buf;
        }
    };

    // 约束与外键
    public static final DialectResultKey<DialectCascadeDeletePositionParameter, String> CASCADE_DELETE_POSITION_KEY = new DialectResultKey<DialectCascadeDeletePositionParameter, String>() {
        public String execute(DialectCascadeDeletePositionParameter parameter, Dialect current) {
            // Also edits the caller's buffer in place and returns its whole text. The clause needs
            // both flags, so a cascading key on a dialect without cascade support, (true, false),
            // leaves the buffer unchanged.
            StringBuffer buf = parameter.getBuf();
            if (parameter.isDelCascade() && parameter.isSupportsCascadeDelete()) {
                buf.append(" ON DELETE CASCADE");
            }
            return buf.toString();
        }
    };

    /**
     * This flag and the next two answer true for any dialect that registers no override, so a
     * dialect without the feature must register an executor that returns false.
     */
    public static final DialectResultKey<Void, Boolean> SUPPORTS_CASCADE_DELETE_KEY = new DialectResultKey<Void, Boolean>() {
        public Boolean execute(Void parameter, Dialect current) {
            return true;
        }
    };

    public static final DialectResultKey<Void, Boolean> SUPPORTS_UNIQUE_CONSTRAINT_IN_CREATE_ALTER_TABLE_KEY = new DialectResultKey<Void, Boolean>() {
        public Boolean execute(Void parameter, Dialect current) {
            return true;
        }
    };

    public static final DialectResultKey<Void, Boolean> SUPPORTS_UNIQUE_VIOLATION_EXCEPTION_CHECK_KEY = new DialectResultKey<Void, Boolean>() {
        public Boolean execute(Void parameter, Dialect current) {
            return true;
        }
    };

    public static final DialectResultKey<DialectCheckUniqueViolationExceptionParameter, Boolean> CHECK_UNIQUE_VIOLATION_EXCEPTION_KEY = new DialectResultKey<DialectCheckUniqueViolationExceptionParameter, Boolean>() {
        public Boolean execute(DialectCheckUniqueViolationExceptionParameter parameter, Dialect current) {
            // 23505 is the standard SQLSTATE for a unique constraint violation. A null exception,
            // or a driver that reports the violation under a vendor-specific state, gives false.
            SQLException ex = parameter.getEx();
            return ex != null && "23505".equals(ex.getSQLState());
        }
    };

    public static final DialectResultKey<DialectBuildForeignKeyStringParameter, String> BUILD_FOREIGN_KEY_STRING_KEY = new DialectResultKey<DialectBuildForeignKeyStringParameter, String>() {
        public String execute(DialectBuildForeignKeyStringParameter parameter, Dialect current) {
            // The text starts with a space because UPDATE_FOREIGN_KEY appends it to ALTER TABLE
            // plus the table. With name FK_A, columns {A_ID}, table B and referenced columns {ID},
            // the result is ADD CONSTRAINT FK_A FOREIGN KEY (A_ID) REFERENCES B (ID). When
            // referencesPrimaryKey is true the column list after the table is left out, which in
            // SQL means the referenced table's primary key.
            StringBuffer buf = new StringBuffer(" ADD CONSTRAINT ").append(parameter.getName());
            buf.append(" FOREIGN KEY (").append(join(parameter.getFk())).append(") REFERENCES ").append(parameter.getTable());
            if (!parameter.isReferencesPrimaryKey()) {
                buf.append(" (").append(join(parameter.getPk())).append(')');
            }
            return buf.toString();
        }
    };

    public static final DialectResultKey<DialectUpdateForeignKeyParameter, Void> UPDATE_FOREIGN_KEY = new DialectResultKey<DialectUpdateForeignKeyParameter, Void>() {
        public Void execute(DialectUpdateForeignKeyParameter parameter, Dialect current) {
            Connection conn = parameter.getConnection();
            Table table = parameter.getTable();
            try {
                // Holds the names of foreign keys already on the table, upper-cased so the later
                // comparison ignores case. For a new table the metadata lookup is skipped and the
                // set stays empty, so every key in the list is added.
                Set<String> existing = new HashSet<String>();
                if (!parameter.isNewTable()) {
                    DatabaseMetaData meta = conn.getMetaData();
                    // The table is looked up first under its given name and then upper-cased, for
                    // databases that store unquoted names in upper case; the second lookup runs
                    // only when the first found no foreign key. A blank schema falls back to the
                    // connection's current schema.
                    String[] names = {table.getName(), table.getName().toUpperCase()};
                    String schema = StringUtils.isBlank(table.getSchema()) ? conn.getSchema() : table.getSchema();
                    for (int i = 0; i < names.length && existing.isEmpty(); i++) {
                        ResultSet rs = meta.getImportedKeys(conn.getCatalog(), schema, names[i]);
                        try {
                            while (rs.next()) {
                                String fkName = rs.getString("FK_NAME");
                                if (fkName != null) {
                                    existing.add(fkName.toUpperCase());
                                }
                            }
                        } finally {
                            DBUtils.close(rs);
                        }
                    }
                }
                String alter = "ALTER TABLE " + current.execute(TABLE_2_SQL_KEY, new DialectTable2SQLParameter(table));
                for (ForeignKey key : parameter.getForeignKeyList()) {
                    // A key whose name already exists, compared ignoring case, is skipped, so
                    // repeating the call with the same list adds nothing new. A key with a null
                    // name never matches and is therefore added on every call.
                    if (key.getName() != null && existing.contains(key.getName().toUpperCase())) {
                        continue;
                    }
                    String[] pk = key.getReferencedColumns();
                    // A null or empty referenced-column list means the key points at the
                    // referenced table's primary key, so BUILD_FOREIGN_KEY_STRING_KEY leaves the
                    // column list out.
                    boolean referencesPrimaryKey = pk == null || pk.length == 0;
                    // Each constraint is a separate statement run through executeUpdate. An
                    // SQLException stops the loop, and constraints added before it stay in place
                    // unless the caller's transaction is rolled back.
                    executeUpdate(conn, alter + current.execute(BUILD_FOREIGN_KEY_STRING_KEY, new DialectBuildForeignKeyStringParameter(
                            key.getName(), key.getColumns(), key.getReferencedTable(), pk, referencesPrimaryKey)));
                }
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
            return null;
        }
    };

    public static final DialectResultKey<DialectSetForeignKeyChecksParameter, Void> SET_FOREIGN_KEY_CHECKS_KEY = new DialectResultKey<DialectSetForeignKeyChecksParameter, Void>() {
        public Void execute(DialectSetForeignKeyChecksParameter parameter, Dialect current) {
            // Does nothing by default: keyChecks is ignored unless a dialect registers an
            // override.
            return null;
        }
    };

    // 建表、序列与触发器
    public static final DialectResultKey<DialectInitTableParameter, Void> INIT_TABLE_KEY = new DialectResultKey<DialectInitTableParameter, Void>() {
        public Void execute(DialectInitTableParameter parameter, Dialect current) {
            Connection conn = parameter.getConnection();
            try {
                DatabaseMetaData meta = conn.getMetaData();
                // Tables are created in array order, one statement each. An existing table is left
                // untouched, with no comparison of its columns, and a failure stops the loop after
                // the tables already created.
                for (ObjectMappingTable tableObj : parameter.getTableObjs()) {
                    Table table = tableObj.getTable();
                    String schema = StringUtils.isBlank(table.getSchema()) ? conn.getSchema() : table.getSchema();
                    boolean exists = false;
                    // At most two metadata lookups: first the given schema and name, then both
                    // upper-cased (a null schema stays null), for databases that store unquoted
                    // names in upper case. The second runs only if the first found nothing.
                    // getTables is called with null types, so a view or any other object with that
                    // name also counts as existing.
                    for (int i = 0; i < 2 && !exists; i++) {
                        ResultSet rs = i == 0 ? meta.getTables(conn.getCatalog(), schema, table.getName(), null)
                                : meta.getTables(conn.getCatalog(), schema == null ? null : schema.toUpperCase(), table.getName().toUpperCase(), null);
                        try {
                            exists = rs.next();
                        } finally {
                            DBUtils.close(rs);
                        }
                    }
                    if (exists) {
                        continue;
                    }
                    // Example: table PHOTO with no schema and columns ID (Types.INTEGER, not
                    // nullable) and NAME (Types.VARCHAR, size 40) gives CREATE TABLE PHOTO (ID
                    // INTEGER NOT NULL, NAME VARCHAR(40)).
                    StringBuffer sql = new StringBuffer("CREATE TABLE ");
                    sql.append(current.execute(TABLE_2_SQL_KEY, new DialectTable2SQLParameter(table))).append(" (");
                    Column[] columns = tableObj.getColumns();
                    for (int i = 0; i < columns.length; i++) {
                        if (i > 0) {
                            sql.append(", ");
                        }
                        current.execute(INIT_COLUMN_KEY, new DialectInitColumnParameter(sql, columns[i]));
                    }
                    executeUpdate(conn, sql.append(')').toString());
                }
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
            return null;
        }
    };

    public static final DialectResultKey<DialectCreateSequenceParameter, String> CREATE_SEQUENCE_KEY = new DialectResultKey<DialectCreateSequenceParameter, String>() {
        public String execute(DialectCreateSequenceParameter parameter, Dialect current) {
            // The name is built from table and column: table PHOTO, column ID and type INTEGER run
            // CREATE SEQUENCE PHOTO_ID_SEQ AS INTEGER and return PHOTO_ID_SEQ so the caller can
            // refer to it. If the database rejects the statement, for instance because the
            // sequence exists, the error surfaces as a RuntimeException.
            String name = parameter.getTableName() + "_" + parameter.getColumnName() + "_SEQ";
            try {
                executeUpdate(parameter.getConnection(), "CREATE SEQUENCE " + name + " AS " + parameter.getColumnType());
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
            return name;
        }
    };

    public static final DialectResultKey<DialectCreateTriggerForSequenceParameter, Void> CREATE_TRIGGER_FOR_SEQUENCE_KEY = new DialectResultKey<DialectCreateTriggerForSequenceParameter, Void>() {
        public Void execute(DialectCreateTriggerForSequenceParameter parameter, Dialect current) {
            // The generic form creates no trigger, so nothing fills the column from the sequence
            // unless a dialect overrides this key.
            return null;
        }
    };

    public static final DialectResultKey<DialectNotifyTriggerChangeParameter, Void> NOTIFY_TRIGGER_CHANGE_KEY = new DialectResultKey<DialectNotifyTriggerChangeParameter, Void>() {
        public Void execute(DialectNotifyTriggerChangeParameter parameter, Dialect current) {
            // The generic form ignores the table and the TriggerAction it is given.
            return null;
        }
    };

    public static final DialectResultKey<DialectIdentitySelectParameter, String> IDENTITY_SELECT_KEY = new DialectResultKey<DialectIdentitySelectParameter, String>() {
        public String execute(DialectIdentitySelectParameter parameter, Dialect current) {
            // Reads the largest stored value of the column instead of calling a database identity
            // function, e.g. table PHOTO and column ID give SELECT MAX(ID) FROM PHOTO. Table and
            // column are used exactly as given, without COLUMN_2_SQL_KEY.
            return "SELECT MAX(" + parameter.getColumn() + ") FROM " + parameter.getTable();
        }
    };

    // 分页与查询SQL (SQL:2008)
    public static final DialectResultKey<DialectCreateLimitSQLParameter, String> CREATE_LIMIT_SQL_KEY = new DialectResultKey<DialectCreateLimitSQLParameter, String>() {
        public String execute(DialectCreateLimitSQLParameter parameter, Dialect current) {
            // Offset is the number of rows skipped and limit the number returned, so (SELECT *
            // FROM PHOTO, 20, 10) gives SELECT * FROM PHOTO OFFSET 20 ROWS FETCH NEXT 10 ROWS
            // ONLY, i.e. rows 21 to 30. FETCH_SPECIFIC_ROW_SQL_KEY, FETCH_ROW_RANGE_SQL_KEY and
            // CREATE_SQL_4_COLUMNS_KEY all build on this key.
            return new StringBuffer(parameter.getSql()).append(" OFFSET ").append(parameter.getOffset())
                    .append(" ROWS FETCH NEXT ").append(parameter.getLimit()).append(" ROWS ONLY").toString();
        }
    };

    public static final DialectResultKey<StringParameter, Boolean> SUPPORT_LIMIT_OFFSET_KEY = new DialectResultKey<StringParameter, Boolean>() {
        public Boolean execute(StringParameter parameter, Dialect current) {
            // Answers true for any SQL text without looking at it.
            return true;
        }
    };

    public static final DialectResultKey<StringParameter, String> COUNT_SQL_KEY = new DialectResultKey<StringParameter, String>() {
        public String execute(StringParameter parameter, Dialect current) {
            // Wraps the query as a derived table with alias T, because standard SQL requires a
            // name for a subquery in FROM, e.g. SELECT COUNT(*) FROM (SELECT * FROM PHOTO) T.
            return "SELECT COUNT(*) FROM (" + parameter.getValue() + ") T";
        }
    };

    public static final DialectResultKey<DialectFetchSpecificRowSQLParameter, String> FETCH_SPECIFIC_ROW_SQL_KEY = new DialectResultKey<DialectFetchSpecificRowSQLParameter, String>() {
        public String execute(DialectFetchSpecificRowSQLParameter parameter, Dialect current) {
            // The row index becomes the offset with a limit of 1, so it is zero-based: index 0
            // selects the first row and index 4 the fifth.
            return current.execute(CREATE_LIMIT_SQL_KEY, new DialectCreateLimitSQLParameter(parameter.getOriginalSql(), parameter.getSpecifyRowIndex(), 1));
        }
    };

    public static final DialectResultKey<DialectRowRangeSQLParameter, String> FETCH_ROW_RANGE_SQL_KEY = new DialectResultKey<DialectRowRangeSQLParameter, String>() {
        public String execute(DialectRowRangeSQLParameter parameter, Dialect current) {
            // The end index is excluded: start 10 and end 15 give a limit of 5, i.e. zero-based
            // rows 10 to 14. A null or empty column list becomes * through join, so the outer
            // select keeps every column of the wrapped query.
            String sql = "SELECT " + join(parameter.getCols()) + " FROM (" + parameter.getOriginalSql() + ") T";
            int start = parameter.getStartRowIndex();
            return current.execute(CREATE_LIMIT_SQL_KEY, new DialectCreateLimitSQLParameter(sql, start, parameter.getEndRowIndex() - start));
        }
    };

    public static final DialectResultKey<DialectCreateTOPNSQLParameter, String> CREATE_TOP_N_SQL_KEY = new DialectResultKey<DialectCreateTOPNSQLParameter, String>() {
        public String execute(DialectCreateTOPNSQLParameter parameter, Dialect current) {
            // Gives, e.g., SELECT * FROM APP.PHOTO FETCH FIRST 5 ROWS ONLY; with no ORDER BY, the
            // database decides which N rows come back.
            return "SELECT * FROM " + current.execute(TABLE_2_SQL_KEY, new DialectTable2SQLParameter(parameter.getTable()))
                    + " FETCH FIRST " + parameter.getTopN() + " ROWS ONLY";
        }
    };

    public static final DialectResultKey<DialectCreateLimitSQLWithFieldsParameter, String> CREATE_LIMIT_SQL_WITH_FIELDS_KEY = new DialectResultKey<DialectCreateLimitSQLWithFieldsParameter, String>() {
        public String execute(DialectCreateLimitSQLWithFieldsParameter parameter, Dialect current) {
            // Skips startRow rows with no FETCH clause, so every remaining row is returned: fields
            // {A, B} and startRow 100 give SELECT A, B FROM (sql) T OFFSET 100 ROWS.
            return "SELECT " + join(parameter.getFieldNames()) + " FROM (" + parameter.getSelectSQL() + ") T OFFSET "
                    + parameter.getStartRow() + " ROWS";
        }
    };

    public static final DialectResultKey<Void, Boolean> DIRECT_LIMIT_WHEN_QUERY_FIELDS = new DialectResultKey<Void, Boolean>() {
        // Selects which form CREATE_SQL_4_COLUMNS_KEY uses; it is false by default, so the WHERE 1
        // = 0 form is chosen.
        public Boolean execute(Void parameter, Dialect current) {
            return false;
        }
    };

    public static final DialectResultKey<StringParameter, String> CREATE_SQL_4_COLUMNS_KEY = new DialectResultKey<StringParameter, String>() {
        public String execute(StringParameter parameter, Dialect current) {
            // Either form yields a result set whose metadata describes the query's columns while
            // fetching little data: WHERE 1 = 0 returns no rows and the limited form at most one.
            // Boolean.TRUE.equals treats a null answer from an override as false.
            if (Boolean.TRUE.equals(current.execute(DIRECT_LIMIT_WHEN_QUERY_FIELDS, null))) {
                return current.execute(CREATE_LIMIT_SQL_KEY, new DialectCreateLimitSQLParameter(parameter.getValue(), 0, 1));
            }
            return "SELECT * FROM (" + parameter.getValue() + ") T WHERE 1 = 0";
        }
    };

    public static final DialectResultKey<DialectSupportQueryWhileInsertParameter, Boolean> SUPPORT_QUERY_WHILE_INSERT_KEY = new DialectResultKey<DialectSupportQueryWhileInsertParameter, Boolean>() {
        public Boolean execute(DialectSupportQueryWhileInsertParameter parameter, Dialect current) {
            // Answers true whatever the number of rows being inserted.
            return true;
        }
    };

    // 语句与结果集
    public static final DialectResultKey<DialectAutoCommitParameter, Void> AUTO_COMMIT_KEY = new DialectResultKey<DialectAutoCommitParameter, Void>() {
        public Void execute(DialectAutoCommitParameter parameter, Dialect current) {
            try {
                parameter.getConnection().setAutoCommit(parameter.isAutoCommit());
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
            return null;
        }
    };

    public static final DialectResultKey<DialectCreateStatementParameter, Statement> CREATE_STATEMENT_KEY = new DialectResultKey<DialectCreateStatementParameter, Statement>() {
        public Statement execute(DialectCreateStatementParameter parameter, Dialect current) {
            try {
                return parameter.getConnection().createStatement();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    };

    public static final DialectResultKey<DialectExecuteQueryParameter, ResultSet> EXECUTE_QUERY_KEY = new DialectResultKey<DialectExecuteQueryParameter, ResultSet>() {
        public ResultSet execute(DialectExecuteQueryParameter parameter, Dialect current) {
            try {
                return parameter.getStatement().executeQuery(parameter.getSql());
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    };

    public static final DialectResultKey<DialectCreateLimitUseStatementParameter, Statement> CREATE_LIMIT_USE_STATEMENT_KEY = new DialectResultKey<DialectCreateLimitUseStatementParameter, Statement>() {
        public Statement execute(DialectCreateLimitUseStatementParameter parameter, Dialect current) {
            try {
                // Uses the same plain createStatement as CREATE_STATEMENT_KEY, which by JDBC
                // default gives a forward-only, read-only statement; CREATE_LIMIT_RESULT_SET_KEY
                // only moves forward with next(), so that is enough.
                return parameter.getConnection().createStatement();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    };

    public static final DialectResultKey<DialectCreateLimitResultSetParameter, ResultSet> CREATE_LIMIT_RESULT_SET_KEY = new DialectResultKey<DialectCreateLimitResultSetParameter, ResultSet>() {
        public ResultSet execute(DialectCreateLimitResultSetParameter parameter, Dialect current) {
            Table table = new Table(parameter.getSchema(), parameter.getTableName());
            // The dbLink text from DialectUtils.getDBLinkValue is appended right after the table
            // name, and a null or empty field list selects *.
            String sql = "SELECT " + join(parameter.getFieldNames()) + " FROM " + current.execute(TABLE_2_SQL_KEY, new DialectTable2SQLParameter(table))
                    + DialectUtils.getDBLinkValue(parameter.getDbLink());
            try {
                ResultSet rs = parameter.getStmt().executeQuery(sql);
                // Rows are skipped on the client with one next() call per skipped row. With
                // startRow 3 the cursor sits on the third row, so the caller's first next() yields
                // the fourth; if the table is shorter the loop stops early and the caller's next()
                // returns false. The result set is returned open and, like the statement, is the
                // caller's to close.
                for (long i = 0; i < parameter.getStartRow(); i++) {
                    if (!rs.next()) {
                        break;
                    }
                }
                return rs;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    };

    public static final DialectResultKey<DialectRemoteProcedureCallParameter, Object[]> REMOTE_PROCEDURE_CALL_KEY = new DialectResultKey<DialectRemoteProcedureCallParameter, Object[]>() {
        public Object[] execute(DialectRemoteProcedureCallParameter parameter, Dialect current) {
            CallableStatement cs = null;
            ResultSet rs = null;
            try {
                cs = parameter.getConnection().prepareCall(parameter.getSql());
                // execute() returns true only when the first result is a ResultSet. An update
                // count, or a result set with no rows, gives an empty array. Only the first row is
                // read, JDBC column i+1 into slot i, before the finally block closes the result
                // set and the statement.
                if (cs.execute()) {
                    rs = cs.getResultSet();
                }
                if (rs == null || !rs.next()) {
                    return new Object[0];
                }
                Object[] values = new Object[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = rs.getObject(i + 1);
                }
                return values;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            } finally {
                DBUtils.close(rs);
                DBUtils.close(cs);
            }
        }
    };

    // 元数据
    public static final DialectResultKey<DialectSchemaParameter, String[]> SCHEMA_KEY = new DialectResultKey<DialectSchemaParameter, String[]>() {
        public String[] execute(DialectSchemaParameter parameter, Dialect current) {
            ResultSet rs = null;
            try {
                // Schema names come in the order the driver returns them; the array is empty when
                // the driver reports none.
                rs = parameter.getConnection().getMetaData().getSchemas();
                List<String> schemas = new ArrayList<String>();
                while (rs.next()) {
                    schemas.add(rs.getString("TABLE_SCHEM"));
                }
                return schemas.toArray(new String[schemas.size()]);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            } finally {
                DBUtils.close(rs);
            }
        }
    };

    public static final DialectResultKey<DialectFetchTableProcedureParameter, TableProcedure[]> FETCH_TABLE_PROCEDURE_KEY = new DialectResultKey<DialectFetchTableProcedureParameter, TableProcedure[]>() {
        public TableProcedure[] execute(DialectFetchTableProcedureParameter parameter, Dialect current) {
            Connection con = parameter.getCon();
            // needAll passes null types, which JDBC treats as every table type the driver reports;
            // otherwise only TABLE and VIEW. The name pattern % matches every name in the given
            // schema.
            String[] types = parameter.isNeedAll() ? null : new String[]{"TABLE", "VIEW"};
            try {
                return toTableProcedures(con.getMetaData().getTables(con.getCatalog(), parameter.getSchema(), "%", types), false);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    };

    public static final DialectResultKey<DialectFetchProcedureParameter, TableProcedure[]> FETCH_PROCEDURE_KEY = new DialectResultKey<DialectFetchProcedureParameter, TableProcedure[]>() {
        public TableProcedure[] execute(DialectFetchProcedureParameter parameter, Dialect current) {
            try {
                // The result set is read and closed inside toTableProcedures, and every entry gets
                // the type PROCEDURE.
                return toTableProcedures(parameter.getConnection().getMetaData().getProcedures(parameter.getCatalog(), parameter.getSchema(), "%"), true);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    };

    public static final DialectResultKey<DialectFetchAllTableProcedureParameter, TableProcedure[]> FETCH_ALL_TABLE_PROCEDURE_KEY = new DialectResultKey<DialectFetchAllTableProcedureParameter, TableProcedure[]>() {
        public TableProcedure[] execute(DialectFetchAllTableProcedureParameter parameter, Dialect current) {
            Connection con = null;
            try {
                // Opens its own connection from the com.fr.data.impl.Connection and closes it in
                // finally. That close comes after toTableProcedures or FETCH_PROCEDURE_KEY has
                // read every row into an array, so the returned array stays usable.
                con = parameter.getConnection().createConnection();
                String type = parameter.getType();
                // A type of PROCEDURE, in any letter case, switches to the procedure lookup with
                // no schema filter. A null type lists all table types, and any other value lists
                // just that type, e.g. VIEW.
                if ("PROCEDURE".equalsIgnoreCase(type)) {
                    return current.execute(FETCH_PROCEDURE_KEY, new DialectFetchProcedureParameter(con, con.getCatalog(), null, false));
                }
                String[] types = type == null ? null : new String[]{type};
                return toTableProcedures(con.getMetaData().getTables(con.getCatalog(), null, "%", types), false);
            } catch (Exception e) {
                // A RuntimeException, including an SQLException already wrapped by
                // FETCH_PROCEDURE_KEY, is rethrown as it is, so it is not wrapped twice; other
                // checked exceptions are wrapped.
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            } finally {
                DBUtils.close(con);
            }
        }
    };

    public static final DialectResultKey<DialectFetchTableCommentParameter, String> FETCH_TABLE_COMMENT_KEY = new DialectResultKey<DialectFetchTableCommentParameter, String>() {
        public String execute(DialectFetchTableCommentParameter parameter, Dialect current) {
            Connection conn = parameter.getConnection();
            ResultSet rs = null;
            try {
                rs = conn.getMetaData().getTables(conn.getCatalog(), parameter.getSchema(), parameter.getTableName(), null);
                // Returns REMARKS of the first matching table, or null when metadata finds no such
                // table.
                return rs.next() ? rs.getString("REMARKS") : null;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            } finally {
                DBUtils.close(rs);
            }
        }
    };

    public static final DialectResultKey<DialectFetchTableCommentParameter, List<Map<String, Object>>> FETCH_TABLE_INFO_KEY = new DialectResultKey<DialectFetchTableCommentParameter, List<Map<String, Object>>>() {
        public List<Map<String, Object>> execute(DialectFetchTableCommentParameter parameter, Dialect current) {
            Connection conn = parameter.getConnection();
            ResultSet rs = null;
            try {
                rs = conn.getMetaData().getColumns(conn.getCatalog(), parameter.getSchema(), parameter.getTableName(), "%");
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                // Builds one map per column, in the order getColumns returns them. The keys are
                // column_name, column_type (the type name text such as VARCHAR, not a Types code),
                // column_size as an Integer, and column_comment, which is null where the database
                // stores no remark. For the example's NAME VARCHAR(40) the map holds column_name
                // NAME, column_type VARCHAR and column_size 40.
                while (rs.next()) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("column_name", rs.getString("COLUMN_NAME"));
                    map.put("column_type", rs.getString("TYPE_NAME"));
                    map.put("column_size", rs.getInt("COLUMN_SIZE"));
                    map.put("column_comment", rs.getString("REMARKS"));
                    list.add(map);
                }
                return list;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            } finally {
                DBUtils.close(rs);
            }
        }
    };

    /**
     * Shares the instance defined in DialectFetchTableFieldCommentKey, so this constant and the
     * executors that MySQLDialect, OracleDialect and MSSQLDialect register for it refer to one
     * key.
     */
    public static final DialectResultKey<DialectFetchTableCommentParameter, List<FieldMessage>> FETCH_TABLE_FIELD_COMMENT_KEY = DialectFetchTableFieldCommentKey.KEY;

    public static final DialectResultKey<DialectIsYearDataParameter, Boolean> IS_YEAR_DATA_KEY = new DialectResultKey<DialectIsYearDataParameter, Boolean>() {
        public Boolean execute(DialectIsYearDataParameter parameter, Dialect current) {
            Connection con = parameter.getConnection();
            Table table = parameter.getTable();
            ResultSet rs = null;
            try {
                rs = con.getMetaData().getColumns(con.getCatalog(), table.getSchema(), table.getName(), parameter.getName());
                // Looks the named column up in the table's metadata and answers true only when the
                // first match has the type name YEAR, compared ignoring case; a column that is not
                // found gives false.
                return rs.next() && "YEAR".equalsIgnoreCase(rs.getString("TYPE_NAME"));
            } catch (SQLException e) {
                throw new RuntimeException(e);
            } finally {
                DBUtils.close(rs);
            }
        }
    };

    public static final DialectResultKey<DialectFetchColumnInformationParameter, ColumnInformation[]> FETCH_COLUMN_INFORMATION_KEY = new DialectResultKey<DialectFetchColumnInformationParameter, ColumnInformation[]>() {
        public ColumnInformation[] execute(DialectFetchColumnInformationParameter parameter, Dialect current) {
            String ori = parameter.getOriCharsetName();
            String neu = parameter.getNewCharsetName();
            // Labels are re-decoded only when both charset names are given and differ ignoring
            // case. The label's bytes in the original charset are then decoded in the new one;
            // e.g. with ISO-8859-1 and GBK, a label the driver produced as ISO-8859-1 text is
            // rebuilt from its bytes as GBK text.
            boolean encode = !StringUtils.isBlank(ori) && !StringUtils.isBlank(neu) && !ori.equalsIgnoreCase(neu);
            try {
                ResultSetMetaData meta = parameter.getRs().getMetaData();
                ColumnInformation[] infos = new ColumnInformation[meta.getColumnCount()];
                for (int i = 0; i < infos.length; i++) {
                    // getColumnLabel returns an AS alias where one is given, so the entries carry
                    // the names the query shows; JDBC columns are numbered from 1, hence i + 1 for
                    // array slot i.
                    String name = meta.getColumnLabel(i + 1);
                    if (encode && name != null) {
                        name = new String(name.getBytes(ori), neu);
                    }
                    infos[i] = new ColumnInformation(name, meta.getColumnType(i + 1), meta.getColumnTypeName(i + 1));
                }
                return infos;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
    };

    // 存储过程
    public static final DialectResultKey<Void, Boolean> SUPPORT_FETCH_STORE_PROCEDURE_CONTENT_KEY = new DialectResultKey<Void, Boolean>() {
        // Reading procedure text is reported as unsupported, and FETCH_STORE_PROCEDURE_CONTENT_KEY
        // matches this by returning an empty string.
        public Boolean execute(Void parameter, Dialect current) {
            return false;
        }
    };

    public static final DialectResultKey<DialectFetchStoreProcedureContentParameter, String> FETCH_STORE_PROCEDURE_CONTENT_KEY = new DialectResultKey<DialectFetchStoreProcedureContentParameter, String>() {
        public String execute(DialectFetchStoreProcedureContentParameter parameter, Dialect current) {
            return "";
        }
    };

    public static final DialectResultKey<DialectFetchStoreProcedureParameter, StoreProcedureParameter[]> FETCH_STORE_PROCEDURE_PARAMETER_KEY = new DialectResultKey<DialectFetchStoreProcedureParameter, StoreProcedureParameter[]>() {
        public StoreProcedureParameter[] execute(DialectFetchStoreProcedureParameter parameter, Dialect current) {
            Connection conn = parameter.getConnection();
            ResultSet rs = null;
            try {
                // Searches the connection's catalog in every schema, using the procedure name as a
                // metadata pattern and % for all of its columns.
                rs = conn.getMetaData().getProcedureColumns(conn.getCatalog(), null, parameter.getStoreProcedureName(), "%");
                List<StoreProcedureParameter> list = new ArrayList<StoreProcedureParameter>();
                while (rs.next()) {
                    int columnType = rs.getInt("COLUMN_TYPE");
                    // Only IN and INOUT columns are kept; OUT parameters, return values and result
                    // columns are dropped. Each kept parameter gets its DATA_TYPE as a
                    // java.sql.Types code and the same default value string.
                    if (columnType == DatabaseMetaData.procedureColumnIn || columnType == DatabaseMetaData.procedureColumnInOut) {
                        list.add(new StoreProcedureParameter(rs.getString("COLUMN_NAME"), rs.getInt("DATA_TYPE"), parameter.getParameterDefaultValue()));
                    }
                }
                return list.toArray(new StoreProcedureParameter[list.size()]);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            } finally {
                DBUtils.close(rs);
            }
        }
    };

    // 值与其他
    public static final DialectResultKey<DialectNullCheckParameter, Boolean> NULL_CHECK_KEY = new DialectResultKey<DialectNullCheckParameter, Boolean>() {
        public Boolean execute(DialectNullCheckParameter parameter, Dialect current) {
            // Only Java null counts as NULL here; a dialect with other NULL-like values has to
            // override this key.
            return parameter.getObject() == null;
        }
    };

    public static final DialectResultKey<DialectParserValueParameter, Object> PARSER_VALUE_KEY = new DialectResultKey<DialectParserValueParameter, Object>() {
        public Object execute(DialectParserValueParameter parameter, Dialect current) {
            // Returns the value unchanged; the type code is not consulted.
            return parameter.getValueobj();
        }
    };

    public static final DialectResultKey<Void, SQLTypeHandlerFactory> SQL_TYPE_HANDLER_FACTORY_KEY = new DialectResultKey<Void, SQLTypeHandlerFactory>() {
        public SQLTypeHandlerFactory execute(Void parameter, Dialect current) {
            // Builds a new factory on every call; nothing is cached.
            return new SQLTypeHandlerFactory();
        }
    };

    public static final DialectResultKey<Void, String> QUARTZ_DELEGATE_CLASS_KEY = new DialectResultKey<Void, String>() {
        // QUARTZ_KEY names Quartz's org.quartz.jobStore.driverDelegateClass property and this key
        // gives its value; StdJDBCDelegate is Quartz's generic JDBC delegate.
        public String execute(Void parameter, Dialect current) {
            return "org.quartz.impl.jdbcjobstore.StdJDBCDelegate";
        }
    };

    public static final DialectResultKey<Void, String> QUARTZ_KEY = new DialectResultKey<Void, String>() {
        public String execute(Void parameter, Dialect current) {
            return "org.quartz.jobStore.driverDelegateClass";
        }
    };

    public static final DialectResultKey<DialectDefaultValidationQueryParameter, String> DEFAULT_VALIDATION_QUERY_KEY = new DialectResultKey<DialectDefaultValidationQueryParameter, String>() {
        public String execute(DialectDefaultValidationQueryParameter parameter, Dialect current) {
            Connection con = parameter.getConnection();
            if (con == null) {
                return "";
            }
            // Probes are tried in this order, and the first that runs without an SQLException is
            // returned: SELECT 1 for databases that allow SELECT without FROM, SELECT 1 FROM DUAL
            // where a DUAL table exists, and VALUES 1 for those with a VALUES statement. Statement
            // and result set are closed in finally after each attempt, also on success; if all
            // three fail the result is an empty string.
            String[] queries = {"SELECT 1", "SELECT 1 FROM DUAL", "VALUES 1"};
            for (String query : queries) {
                Statement stmt = null;
                ResultSet rs = null;
                try {
                    stmt = con.createStatement();
                    rs = stmt.executeQuery(query);
                    return query;
                } catch (SQLException ignore) {
                    // 换下一句
                } finally {
                    DBUtils.close(rs);
                    DBUtils.close(stmt);
                }
            }
            return "";
        }
    };

    /**
     * 读出元数据结果集中的表或存储过程，并关闭结果集
     */
    private static TableProcedure[] toTableProcedures(ResultSet rs, boolean procedure) throws SQLException {
        // Closes the result set in every case, so callers hand it over freshly opened and never
        // close it themselves. Procedure rows use PROCEDURE_SCHEM and PROCEDURE_NAME with the
        // fixed type PROCEDURE; table rows take TABLE_SCHEM, TABLE_NAME and TABLE_TYPE.
        try {
            List<TableProcedure> list = new ArrayList<TableProcedure>();
            while (rs.next()) {
                if (procedure) {
                    list.add(new TableProcedure(rs.getString("PROCEDURE_SCHEM"), rs.getString("PROCEDURE_NAME"), "PROCEDURE"));
                } else {
                    list.add(new TableProcedure(rs.getString("TABLE_SCHEM"), rs.getString("TABLE_NAME"), rs.getString("TABLE_TYPE")));
                }
            }
            return list.toArray(new TableProcedure[list.size()]);
        } finally {
            DBUtils.close(rs);
        }
    }

    /**
     * 以逗号连接名字，没有名字时为*
     */
    private static String join(String[] names) {
        if (names == null || names.length == 0) {
            return "*";
        }
        // E.g. {ID, NAME} gives ID, NAME; the names are copied exactly as given.
        StringBuffer buf = new StringBuffer(names[0]);
        for (int i = 1; i < names.length; i++) {
            buf.append(", ").append(names[i]);
        }
        return buf.toString();
    }

    private static void executeUpdate(Connection conn, String sql) throws SQLException {
        Statement stmt = null;
        try {
            // The update count is discarded and the statement is closed even on failure; an
            // SQLException propagates to the calling key, which wraps it.
            stmt = conn.createStatement();
            stmt.executeUpdate(sql);
        } finally {
            DBUtils.close(stmt);
        }
    }
}
