/*
 * Contract for database dialects: one generic execute(key, parameter) entry point plus typed
 * operations for DDL, identifier and type rendering, paging SQL, metadata lookup, stored
 * procedures and value checks. DialectKeyConstants holds keys whose parameters mirror many of
 * these operations.
 */
package com.fr.data.core.db.dialect;

import com.fr.base.StoreProcedureParameter;
import com.fr.data.core.db.ColumnInformation;
import com.fr.data.core.db.TableProcedure;
import com.fr.data.core.db.dialect.base.DialectResultKey;
import com.fr.data.core.db.dml.Table;
import com.fr.data.core.db.field.FieldMessage;
import com.fr.data.core.db.handler.SQLTypeHandlerFactory;
import com.fr.data.core.db.tableObject.Column;
import com.fr.data.dao.ForeignKey;
import com.fr.data.dao.JDBCDataAccessObjectOperator;
import com.fr.data.dao.ObjectMappingTable;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import javax.transaction.NotSupportedException;

/**
 * 数据库方言
 */
public interface Dialect {

    <P, R> R execute(DialectResultKey<P, R> key, P parameter);

    void initTables(JDBCDataAccessObjectOperator manager, java.sql.Connection cn, ObjectMappingTable[] tableObjs) throws Exception;

    /**
     * Appends to columnSQL and returns it; the generic INIT_COLUMN_KEY writes the name, the type
     * and an optional NOT NULL, e.g. ID INTEGER NOT NULL.
     */
    StringBuffer columnInit(StringBuffer columnSQL, Column column);

    /**
     * buf is changed in place; the generic CASCADE_DELETE_POSITION_KEY appends ON DELETE CASCADE
     * only when both flags are true.
     */
    String cascadeDeletePosition(boolean delCascade, boolean isSupportsCascadeDelete, StringBuffer buf);

    int getFetchSize();

    String column2SQL(String columnName);

    String column2SQL4WhereSQL(String columnName, int memDes);

    /**
     * fieldSQLType is a java.sql.Types code and columnSize is text; COLUMN_TYPE_2_SQL_KEY renders
     * Types.VARCHAR with "40" as VARCHAR(40).
     */
    String columnType2SQL(int fieldSQLType, String columnSize);

    String table2SQL(Table table);

    String[] getSchemas(java.sql.Connection cn) throws Exception;

    /**
     * The table lookups differ in their inputs: this one also takes a com.fr.data.impl.Connection,
     * the needAll variant can widen beyond tables and views, and getAllTableProcedure filters by
     * one type name.
     */
    TableProcedure[] getTableProcedure(com.fr.data.impl.Connection connection, java.sql.Connection con, String schema, boolean parameter) throws Exception;

    TableProcedure[] getProcedureList(java.sql.Connection con, String catalog, String schema, boolean isOracleSysSpace);

    TableProcedure[] getTableProcedure(java.sql.Connection con, String schema, boolean needAll) throws Exception;

    boolean supportsUniqueConstraintInCreateAlterTable();

    boolean supportsUniqueViolationExceptionCheck();

    /**
     * The generic key treats SQLState 23505 as a unique violation and anything else, or a null
     * exception, as not one.
     */
    boolean isUniqueViolationException(SQLException ex);

    String getStoreProcedureText(Connection connection, String storeProcedureName, String charSetName);

    /**
     * Returns the name of the sequence it created; the generic key builds it as table_column_SEQ.
     */
    String createSequence(java.sql.Connection conn, String tableName, String columnName, String columnType);

    void createTriggerForSequenceParameter(java.sql.Connection conn, String tableName, String columnName);

    String getIdentitySelectString(String table, String column, int type) throws Exception;

    void setAutoCommit(java.sql.Connection conn, boolean autoCommit) throws SQLException;

    /**
     * offset counts skipped rows and limit the rows returned; CREATE_LIMIT_SQL_KEY turns (sql, 20,
     * 10) into sql OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY.
     */
    String getLimitString(String sql, int offset, int limit);

    boolean supportsLimitOffset(String sql);

    String getCountSql(String sql);

    boolean isYearData(java.sql.Connection con, int type, Table table, String name);

    String quartzDelegateClass();

    String quartzDelegateKey();

    /**
     * The generic key tries probe queries on con and returns an empty string when con is null or
     * no probe runs.
     */
    String defaultValidationQuery(java.sql.Connection con);

    boolean isSupportFetchText();

    String getTableCommentName(java.sql.Connection conn, String tableName, String schema, String dbLink);

    List<Map<String, Object>> getTableFieldsInfor(java.sql.Connection conn, String tableName, String schemaName, String dbLink);

    /**
     * MySQLDialect, OracleDialect and MSSQLDialect each register their own executor for
     * FETCH_TABLE_FIELD_COMMENT_KEY, whose result type is this same List<FieldMessage>.
     */
    List<FieldMessage> getTableFieldsMessage(java.sql.Connection connection, String tableName, String schema, String dbLink);

    Object parseValue(Object valueobj, int type);

    StoreProcedureParameter[] getStoreProcedureDeclarationParameters(Connection conn, String storeProcedureName, String parameterDefaultValue);

    SQLTypeHandlerFactory buildSQLTypeHandlerFactory();

    boolean supportsCascadeDelete();

    String buildForeignKeyString(String name, String[] fk, String table, String[] pk, boolean referencesPrimaryKey);

    void updateForeignKey(java.sql.Connection connection, List<ForeignKey> foreignKeyList, Table table, boolean newTable);

    /**
     * The generic key skips startRow rows with next() and hands the result set back open, ready
     * for the caller's next() call.
     */
    ResultSet createLimitResultSet(com.fr.data.impl.Connection executeDB, java.sql.Connection conn, Statement stmt, String[] fieldNames, String schema, String tableName, String dbLink, long startRow) throws SQLException;

    Statement createLimitUseStatement(java.sql.Connection con) throws SQLException;

    String createLimitSQL(String selectSQL, String[] fieldNames, long startRow) throws NotSupportedException;

    String getSpecificRowSql(String originalSql, int specifyRowIndex);

    /**
     * Indexes are zero-based and the generic range excludes the end, so (10, 15) selects five
     * rows.
     */
    String getRowRangeSql(String originalSql, int startRowIndex, int endRowIndex, String[] cols);

    String getTopNRowSql(int topN, Table table) throws NotSupportedException;

    boolean isSupportQueryWhileInsert(int insertRowSize);

    /**
     * When both charset names are set and differ, the generic key re-decodes each column label
     * from the first into the second.
     */
    ColumnInformation[] getColumnInformation(java.sql.Connection con, ResultSet rs, String sql, String oriCharsetName, String newCharsetName) throws SQLException;

    void setForeignKeyChecks(java.sql.Connection con, int keyChecks);

    /**
     * The returned query is meant only for its column metadata; the generic form returns no rows.
     */
    String createSQL4Columns(String sql);

    TableProcedure[] getAllTableProcedure(com.fr.data.impl.Connection connection, String type);

    Statement createStatement(Connection con, String sql) throws SQLException;

    ResultSet executeQuery(Statement statement, String sql, java.sql.Connection con) throws SQLException;

    /**
     * The generic key counts only Java null as NULL.
     */
    boolean isNULL(Object object);

    void notifyTriggerChange(java.sql.Connection conn, Table table, TriggerAction triggerAction);

    Object[] remoteProcedureCall(java.sql.Connection conn, String sql) throws SQLException;
}
