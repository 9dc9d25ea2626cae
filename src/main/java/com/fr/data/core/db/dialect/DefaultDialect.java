/*
 * Every dialect operation here is a one-line delegation to the inherited execute method. Each
 * method wraps its arguments in a parameter object and passes it, with a constant from
 * DialectKeyConstants, to execute, then returns whatever that call yields. Methods with nothing to
 * pass use the key-only form of execute. All methods are final and the class declares no fields,
 * so the result of each operation depends only on what execute does for its key. A single execute
 * call feeds results typed as int, boolean, String, arrays and JDBC objects, so its result type is
 * inferred at each call site, and a mismatch with the declared return type shows up only at run
 * time.
 */
package com.fr.data.core.db.dialect;

import com.fr.base.StoreProcedureParameter;
import com.fr.data.core.db.ColumnInformation;
import com.fr.data.core.db.TableProcedure;
import com.fr.data.core.db.dialect.base.DialectKeyConstants;
import com.fr.data.core.db.dialect.base.StringParameter;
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
import com.fr.data.core.db.dml.Table;
import com.fr.data.core.db.field.FieldMessage;
import com.fr.data.core.db.handler.SQLTypeHandlerFactory;
import com.fr.data.core.db.tableObject.Column;
import com.fr.data.dao.ForeignKey;
import com.fr.data.dao.JDBCDataAccessObjectOperator;
import com.fr.data.dao.ObjectMappingTable;
import com.fr.data.impl.ConnectionFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import javax.transaction.NotSupportedException;

/**
 * 所有操作都委托给按键注册的执行器
 */
public class DefaultDialect extends AbstractDialect {

	@Override
	public final void initTables(JDBCDataAccessObjectOperator manager, java.sql.Connection cn, ObjectMappingTable[] tableObjs) throws Exception {
		// The result of execute is discarded, and the manager, connection and mapping tables go
		// into the parameter object in signature order.
		execute(DialectKeyConstants.INIT_TABLE_KEY, new DialectInitTableParameter(manager, cn, tableObjs));
	}

	@Override
	public final StringBuffer columnInit(StringBuffer columnSQL, Column column) {
		// The caller's buffer goes into the parameter object, and the StringBuffer returned is
		// whatever the executor yields. Because the code here does not show whether that is the
		// same buffer, callers should use the return value.
		return execute(DialectKeyConstants.INIT_COLUMN_KEY, new DialectInitColumnParameter(columnSQL, column));
	}

	@Override
	public final String cascadeDeletePosition(boolean delCascade, boolean isSupportsCascadeDelete, StringBuffer buf) {
		// Both flags and the buffer are forwarded unchanged. Where the cascade clause goes, and
		// whether anything is written into buf, is decided by the executor.
		return execute(DialectKeyConstants.CASCADE_DELETE_POSITION_KEY, new DialectCascadeDeletePositionParameter(delCascade, isSupportsCascadeDelete, buf));
	}

	@Override
	public final int getFetchSize() {
		// This is a key-only call because there is no argument to wrap. The result is unboxed to
		// int, so a null result from execute throws NullPointerException here.
		return execute(DialectKeyConstants.FETCH_SIZE_KEY);
	}

	@Override
	public final String column2SQL(String columnName) {
		// StringParameter is the shared single-string wrapper, also used by supportsLimitOffset,
		// getCountSql and createSQL4Columns, so only the key tells these executors apart.
		return execute(DialectKeyConstants.COLUMN_2_SQL_KEY, new StringParameter(columnName));
	}

	@Override
	public final String column2SQL4WhereSQL(String columnName, int memDes) {
		// memDes travels with the column name, and its meaning is up to the executor for this key.
		return execute(DialectKeyConstants.COLUMN_2_WHERE_SQL_KEY, new DialectColumn2WhereSQLParameter(columnName, memDes));
	}

	@Override
	public final String columnType2SQL(int fieldSQLType, String columnSize) {
		// The SQL type code and the size string are not checked here, so a null or empty size
		// reaches the executor as given.
		return execute(DialectKeyConstants.COLUMN_TYPE_2_SQL_KEY, new DialectColumnType2SQLParameter(fieldSQLType, columnSize));
	}

	@Override
	public final String table2SQL(Table table) {
		return execute(DialectKeyConstants.TABLE_2_SQL_KEY, new DialectTable2SQLParameter(table));
	}

	@Override
	public final String[] getSchemas(java.sql.Connection cn) throws Exception {
		// The connection is handed to the executor, and this method itself neither opens nor
		// closes it.
		return execute(DialectKeyConstants.SCHEMA_KEY, new DialectSchemaParameter(cn));
	}

	@Override
	public final TableProcedure[] getTableProcedure(com.fr.data.impl.Connection connection,
									 java.sql.Connection con, String schema, boolean parameter) throws Exception {
		// Both the application-level connection and the JDBC connection are passed, and the flag
		// fills the same parameter-object slot that the overload below fills with needAll.
		return execute(DialectKeyConstants.FETCH_TABLE_PROCEDURE_KEY, new DialectFetchTableProcedureParameter(connection, con, schema, parameter));
	}

	@Override
	public final TableProcedure[] getProcedureList(java.sql.Connection con, String catalog,
									String schema, boolean isOracleSysSpace) {
		// Unlike the getTableProcedure overloads, this declares no checked exception, and it
		// forwards catalog and schema separately.
		return execute(DialectKeyConstants.FETCH_PROCEDURE_KEY, new DialectFetchProcedureParameter(con, catalog, schema, isOracleSysSpace));
	}

	@Override
	public final TableProcedure[] getTableProcedure(java.sql.Connection con, String schema, boolean needAll) throws Exception {
		// This shares FETCH_TABLE_PROCEDURE_KEY with the four-argument overload. Having no
		// application connection, it calls ConnectionFactory.createDatabase() on every call and
		// puts needAll in the slot that overload uses for parameter.
		return execute(DialectKeyConstants.FETCH_TABLE_PROCEDURE_KEY, new DialectFetchTableProcedureParameter(ConnectionFactory.createDatabase(), con, schema, needAll));
	}

	@Override
	public final boolean supportsUniqueConstraintInCreateAlterTable() {
		// This is a key-only capability flag unboxed to boolean, so a null result throws
		// NullPointerException, and the same holds for the next method.
		return execute(DialectKeyConstants.SUPPORTS_UNIQUE_CONSTRAINT_IN_CREATE_ALTER_TABLE_KEY);
	}

	@Override
	public final boolean supportsUniqueViolationExceptionCheck() {
		return execute(DialectKeyConstants.SUPPORTS_UNIQUE_VIOLATION_EXCEPTION_CHECK_KEY);
	}

	@Override
	public final boolean isUniqueViolationException(SQLException ex) {
		// The caught SQLException is wrapped whole, so the executor has access to all of it when
		// deciding whether it is a unique-key violation.
		return execute(DialectKeyConstants.CHECK_UNIQUE_VIOLATION_EXCEPTION_KEY, new DialectCheckUniqueViolationExceptionParameter(ex));
	}

	@Override
	public final String getStoreProcedureText(Connection connection, String storeProcedureName, String charSetName) {
		// Connection here is java.sql.Connection from the import, and charSetName is forwarded
		// with the procedure name.
		return execute(DialectKeyConstants.FETCH_STORE_PROCEDURE_CONTENT_KEY, new DialectFetchStoreProcedureContentParameter(connection, storeProcedureName, charSetName));
	}

	@Override
	public final String createSequence(java.sql.Connection conn, String tableName, String columnName, String columnType) {
		// The column type is forwarded with the table and column names, while the trigger method
		// below takes only the names. Nothing here orders the two calls.
		return execute(DialectKeyConstants.CREATE_SEQUENCE_KEY, new DialectCreateSequenceParameter(conn, tableName, columnName, columnType));
	}

	@Override
	public final void createTriggerForSequenceParameter(java.sql.Connection conn, String tableName, String columnName) {
		execute(DialectKeyConstants.CREATE_TRIGGER_FOR_SEQUENCE_KEY, new DialectCreateTriggerForSequenceParameter(conn, tableName, columnName));
	}

	@Override
	public final String getIdentitySelectString(String table, String column, int type) throws Exception {
		// type is an int code forwarded unchanged with the table and column names.
		return execute(DialectKeyConstants.IDENTITY_SELECT_KEY, new DialectIdentitySelectParameter(table, column, type));
	}

	@Override
	public final void setAutoCommit(java.sql.Connection conn, boolean autoCommit) throws SQLException {
		// This does not call conn.setAutoCommit itself, so the change happens only if the executor
		// for AUTO_COMMIT_KEY makes it.
		execute(DialectKeyConstants.AUTO_COMMIT_KEY, new DialectAutoCommitParameter(conn, autoCommit));
	}

	@Override
	public final String getLimitString(String sql, int offset, int limit) {
		// offset and limit are not range-checked. For example, offset 20 and limit 10 reach the
		// executor exactly as given, and the paged SQL is whatever it returns.
		return execute(DialectKeyConstants.CREATE_LIMIT_SQL_KEY, new DialectCreateLimitSQLParameter(sql, offset, limit));
	}

	@Override
	public final boolean supportsLimitOffset(String sql) {
		// The question is asked per SQL string, so the answer may depend on the statement text and
		// not only on the database.
		return execute(DialectKeyConstants.SUPPORT_LIMIT_OFFSET_KEY, new StringParameter(sql));
	}

    @Override
	public final String getCountSql(String sql) {
		return execute(DialectKeyConstants.COUNT_SQL_KEY, new StringParameter(sql));
	}

	/**
	 * 是否是年份数据
	 * @return boolean
	 */
	@Override
	public final boolean isYearData(java.sql.Connection con, int type, Table table, String name) {
		return execute(DialectKeyConstants.IS_YEAR_DATA_KEY, new DialectIsYearDataParameter(con, type, table, name));
	}

	@Override
	public final String quartzDelegateClass() {
		// This key yields the delegate class string, and quartzDelegateKey below reads a separate
		// key, QUARTZ_KEY.
		return execute(DialectKeyConstants.QUARTZ_DELEGATE_CLASS_KEY);
	}

	@Override
	public final String quartzDelegateKey() {
		return execute(DialectKeyConstants.QUARTZ_KEY);
	}

	@Override
	public final String defaultValidationQuery(java.sql.Connection con) {
		// The live connection is passed, so the validation query can differ by connection and is
		// not fixed per dialect.
		return execute(DialectKeyConstants.DEFAULT_VALIDATION_QUERY_KEY, new DialectDefaultValidationQueryParameter(con));
	}

	/**
	 * 是否支持存储过程内容获取
	 * @return
	 */
	@Override
	public final boolean isSupportFetchText() {
		// This is a key-only flag; the text itself comes from getStoreProcedureText under
		// FETCH_STORE_PROCEDURE_CONTENT_KEY.
		return execute(DialectKeyConstants.SUPPORT_FETCH_STORE_PROCEDURE_CONTENT_KEY);
	}

	/**
	 * 获取表的注释
	 * @param conn
	 * @param tableName
	 * @param schema
	 * @param dbLink
	 * @return
	 */
	@Override
	public final String getTableCommentName(java.sql.Connection conn, String tableName, String schema,
			String dbLink) {
        // DialectFetchTableCommentParameter is reused here and by the next two methods, and only
        // the key differs between them.
        return execute(DialectKeyConstants.FETCH_TABLE_COMMENT_KEY, new DialectFetchTableCommentParameter(conn, tableName, schema, dbLink));
	}

	/**
	 * 获取表信息集合
	 * @param conn
	 * @param tableName
	 * @param schemaName
	 * @param dbLink
	 * @return
	 */
	@Override
	public final List<Map<String, Object>> getTableFieldsInfor(java.sql.Connection conn, String tableName, String schemaName, String dbLink) {
        // This uses the same parameter type as getTableCommentName, with schemaName filling its
        // schema slot, under FETCH_TABLE_INFO_KEY.
        return execute(DialectKeyConstants.FETCH_TABLE_INFO_KEY, new DialectFetchTableCommentParameter(conn, tableName, schemaName, dbLink));
	}

	/**
	 * 根据表名和模式名获取该表所有字段信息
	 * @param connection 数据库连接
	 * @param tableName 表名
	 * @param schema 模式名
	 * @param dbLink 数据库链接
	 * @return 存放该表所有字段信息的list
	 */
	@Override
	public final List<FieldMessage> getTableFieldsMessage(java.sql.Connection connection, String tableName, String schema, String dbLink) {
		// This is the third use of the comment parameter; keyed by FETCH_TABLE_FIELD_COMMENT_KEY,
		// it returns a list of FieldMessage objects instead of one string.
		return execute(DialectKeyConstants.FETCH_TABLE_FIELD_COMMENT_KEY, new DialectFetchTableCommentParameter(connection, tableName, schema, dbLink));
	}

	/**
	 * 解析值
	 * @param valueobj
	 * @param type
	 * @return
	 */
	@Override
	public final Object parseValue(Object valueobj, int type) {
		// The raw value and the int type code are both forwarded unchanged, and the returned
		// Object's type is up to the executor.
		return execute(DialectKeyConstants.PARSER_VALUE_KEY, new DialectParserValueParameter(valueobj, type));
	}

	/**
	 * 获取存储过程定义参数
	 * @param conn
	 * @param storeProcedureName
	 * @param parameterDefaultValue
	 * @return
	 */
	@Override
	public final StoreProcedureParameter[] getStoreProcedureDeclarationParameters(Connection conn, String storeProcedureName, String parameterDefaultValue) {
		// parameterDefaultValue travels with the procedure name, and how it is applied is left to
		// the executor.
		return execute(DialectKeyConstants.FETCH_STORE_PROCEDURE_PARAMETER_KEY, new DialectFetchStoreProcedureParameter(conn, storeProcedureName, parameterDefaultValue));
	}

	@Override
	public final SQLTypeHandlerFactory buildSQLTypeHandlerFactory() {
		// The factory comes from the executor for SQL_TYPE_HANDLER_FACTORY_KEY, and this method
		// keeps no copy of it.
		return execute(DialectKeyConstants.SQL_TYPE_HANDLER_FACTORY_KEY);
	}

	@Override
	public final boolean supportsCascadeDelete() {
		// This is a key-only boolean, and its answer matches the isSupportsCascadeDelete argument
		// that cascadeDeletePosition expects.
		return execute(DialectKeyConstants.SUPPORTS_CASCADE_DELETE_KEY);
	}

	@Override
	public final String buildForeignKeyString(String name, String[] fk, String table, String[] pk,
										boolean referencesPrimaryKey) {
		// Both column arrays and referencesPrimaryKey are passed unchanged. For example, fk {"a"}
		// pointing at table "t" with pk {"id"} reaches the executor as those same arrays.
		return execute(DialectKeyConstants.BUILD_FOREIGN_KEY_STRING_KEY, new DialectBuildForeignKeyStringParameter(name, fk, table, pk, referencesPrimaryKey));
	}
	/**
	 * 更新外键
	 * @param connection 数据库连接
	 * @param foreignKeyList 外键集合
	 * @param table 表
	 * @param newTable 是否是新表
	 */
	@Override
	public final void updateForeignKey(java.sql.Connection connection, List<ForeignKey> foreignKeyList,
								 Table table, boolean newTable) {
		// The argument order changes here: the parameter object takes newTable before table, the
		// reverse of this method's signature.
		execute(DialectKeyConstants.UPDATE_FOREIGN_KEY, new DialectUpdateForeignKeyParameter(connection, foreignKeyList, newTable, table));
	}

	@Override
	public final ResultSet createLimitResultSet(com.fr.data.impl.Connection executeDB, java.sql.Connection conn,
			  Statement stmt, String[] fieldNames, String schema,
			  String tableName, String dbLink, long startRow) throws SQLException {
		// The eight arguments are bundled in signature order, and startRow is a long, so start
		// rows beyond int range are carried through.
		return execute(DialectKeyConstants.CREATE_LIMIT_RESULT_SET_KEY, new DialectCreateLimitResultSetParameter(executeDB, conn, stmt, fieldNames, schema, tableName, dbLink, startRow));
	}

	@Override
	public final Statement createLimitUseStatement(java.sql.Connection con) throws SQLException {
		// The returned Statement is created by the executor, and this method does not close it.
		return execute(DialectKeyConstants.CREATE_LIMIT_USE_STATEMENT_KEY, new DialectCreateLimitUseStatementParameter(con));
	}

	@Override
	public final String createLimitSQL(String selectSQL, String[] fieldNames, long startRow) throws NotSupportedException {
		// Unlike getLimitString, this takes the field names and a long start row but no row count.
		return execute(DialectKeyConstants.CREATE_LIMIT_SQL_WITH_FIELDS_KEY, new DialectCreateLimitSQLWithFieldsParameter(selectSQL, fieldNames, startRow));
	}

	@Override
	public final String getSpecificRowSql(String originalSql, int specifyRowIndex) {
		// specifyRowIndex is forwarded unchanged, and whether it counts from 0 or 1 is decided by
		// the executor.
		return execute(DialectKeyConstants.FETCH_SPECIFIC_ROW_SQL_KEY, new DialectFetchSpecificRowSQLParameter(originalSql, specifyRowIndex));
	}

	@Override
	public final String getRowRangeSql(String originalSql, int startRowIndex, int endRowIndex, String[] cols) {
		// The start index, end index and column names go together. For example, start 0 and end 50
		// reach the executor unchanged, and it decides whether the end bound is inclusive.
		return execute(DialectKeyConstants.FETCH_ROW_RANGE_SQL_KEY, new DialectRowRangeSQLParameter(originalSql, startRowIndex, endRowIndex, cols));
	}

	@Override
	public final String getTopNRowSql(int topN, Table table) throws NotSupportedException {
		// topN is wrapped with a Table instead of a SQL string, so this differs in input from the
		// other limit methods.
		return execute(DialectKeyConstants.CREATE_TOP_N_SQL_KEY, new DialectCreateTOPNSQLParameter(topN, table));
	}

	@Override
	public final boolean isSupportQueryWhileInsert(int insertRowSize) {
		// The answer depends on the number of rows about to be inserted, so callers pass that
		// count on each call.
		return execute(DialectKeyConstants.SUPPORT_QUERY_WHILE_INSERT_KEY, new DialectSupportQueryWhileInsertParameter(insertRowSize));
	}

	@Override
	public final ColumnInformation[] getColumnInformation(java.sql.Connection con, ResultSet rs, String sql,
										  String oriCharsetName, String newCharsetName) throws SQLException {
		// Both charset names are forwarded together with the result set and its SQL text.
		return execute(DialectKeyConstants.FETCH_COLUMN_INFORMATION_KEY, new DialectFetchColumnInformationParameter(con, rs, sql, oriCharsetName, newCharsetName));
	}

	@Override
	public final void setForeignKeyChecks(java.sql.Connection con, int keyChecks) {
		// keyChecks is an int, not a boolean, and it is passed as given.
		execute(DialectKeyConstants.SET_FOREIGN_KEY_CHECKS_KEY, new DialectSetForeignKeyChecksParameter(con, keyChecks));
	}

	@Override
	public final String createSQL4Columns(String sql) {
		return execute(DialectKeyConstants.CREATE_SQL_4_COLUMNS_KEY, new StringParameter(sql));
	}

	@Override
	public final TableProcedure[] getAllTableProcedure(com.fr.data.impl.Connection connection, String type) {
		// Only the application connection and a type string are taken here, and no JDBC connection
		// is passed, unlike getTableProcedure.
		return execute(DialectKeyConstants.FETCH_ALL_TABLE_PROCEDURE_KEY, new DialectFetchAllTableProcedureParameter(connection, type));
	}

	@Override
	public final Statement createStatement(Connection con, String sql) throws SQLException {
		// The sql is handed over with the connection even though only a Statement is returned.
		return execute(DialectKeyConstants.CREATE_STATEMENT_KEY, new DialectCreateStatementParameter(con, sql));
	}

	@Override
	public final ResultSet executeQuery(Statement statement, String sql, java.sql.Connection con) throws SQLException {
		// The caller supplies the statement, for example one from createStatement, and the
		// connection travels with it.
		return execute(DialectKeyConstants.EXECUTE_QUERY_KEY, new DialectExecuteQueryParameter(statement, sql, con));
	}

	@Override
	public final boolean isNULL(Object object) {
		// Null checking is also delegated, so whether a non-null object counts as NULL is up to
		// the executor.
		return execute(DialectKeyConstants.NULL_CHECK_KEY, new DialectNullCheckParameter(object));
	}

	@Override
	public final void notifyTriggerChange(java.sql.Connection conn, Table table, TriggerAction triggerAction) {
		// Nothing is returned; the table and the trigger action are handed over together with the
		// connection.
		execute(DialectKeyConstants.NOTIFY_TRIGGER_CHANGE_KEY, new DialectNotifyTriggerChangeParameter(conn, table, triggerAction));
	}

	@Override
	public final Object[] remoteProcedureCall(java.sql.Connection conn, String sql) throws SQLException {
		// The contents of the returned Object array come entirely from the executor for
		// REMOTE_PROCEDURE_CALL_KEY.
		return execute(DialectKeyConstants.REMOTE_PROCEDURE_CALL_KEY, new DialectRemoteProcedureCallParameter(conn, sql));
	}


}
