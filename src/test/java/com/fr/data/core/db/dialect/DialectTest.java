/*
 * Runs the SQL a Derby dialect builds against an in-memory Derby database and compares some
 * outputs with the generic DefaultDialect. setUp opens one connection, checks that DialectFactory
 * picks DerbyDialect for it, and seeds table T with N from 1 to 5 plus a view, a synonym and a
 * Java procedure. All tests share that connection and data, so each creates objects under its own
 * names.
 */
package com.fr.data.core.db.dialect;

import com.fr.TestDatabases;
import com.fr.base.StoreProcedureParameter;
import com.fr.data.core.db.*;
import com.fr.data.core.db.dialect.base.DialectKeyConstants;
import com.fr.data.core.db.dialect.base.ResultExecutor;
import com.fr.data.core.db.dml.Table;
import com.fr.data.core.db.tableObject.Column;
import com.fr.data.dao.*;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.data.pool.MemoryConnection;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.sql.*;
import java.util.*;

import static org.junit.Assert.*;

public class DialectTest {
    /**
     * Ordered over the five seeded values, so skipping k rows starts at value k+1.
     */
    private static final String Q = "SELECT N FROM T ORDER BY N";
    private static final String[] N = {"N"};
    private static final DefaultDialect generic = new DefaultDialect();
    private static Connection con;
    private static Dialect derby;

    @BeforeClass
    public static void setUp() throws SQLException {
        con = TestDatabases.derby("dialectTest");
        derby = DialectFactory.generateDialect(con);
        assertTrue(derby instanceof DerbyDialect);
        // Synonym S and procedure P1, which wraps Thread.sleep and takes one BIGINT, give the
        // metadata tests objects beyond plain tables.
        update("CREATE TABLE T (N INT, NAME VARCHAR(10))", "INSERT INTO T VALUES (1,'a'),(2,'b'),(3,'c'),(4,'d'),(5,'e')",
                "CREATE VIEW V AS SELECT N FROM T", "CREATE SYNONYM S FOR T",
                "CREATE PROCEDURE P1(IN MS BIGINT) PARAMETER STYLE JAVA LANGUAGE JAVA NO SQL EXTERNAL NAME 'java.lang.Thread.sleep'");
    }

    @AfterClass
    public static void tearDown() throws SQLException {
        con.close();
        MemoryConnection.resetDataSourcePool();
    }

    /**
     * Runs the statements in order on one Statement; the first failure is thrown and the rest are
     * skipped.
     */
    private static void update(String... sqls) throws SQLException {
        Statement st = con.createStatement();
        for (String sql : sqls) {
            st.executeUpdate(sql);
        }
        st.close();
    }

    /**
     * Returns the exception a statement raises, or null if it succeeds, so tests can assert
     * expected SQLStates.
     */
    private static SQLException error(String sql) {
        try {
            update(sql);
            return null;
        } catch (SQLException e) {
            return e;
        }
    }

    /**
     * Joins the first column of all rows with commas, so values 2 and 3 give "2,3" and no rows
     * give the empty string.
     */
    private static String rows(String sql) throws SQLException {
        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery(sql);
        StringBuilder sb = new StringBuilder();
        while (rs.next()) {
            sb.append(sb.length() > 0 ? "," : "").append(rs.getString(1));
        }
        st.close();
        return sb.toString();
    }

    private static Set<String> names(TableProcedure[] tps) {
        Set<String> set = new HashSet<String>();
        for (TableProcedure tp : tps) {
            set.add(tp.getName());
        }
        return set;
    }

    @Test
    public void builtSqlRunsOnDerby() throws Exception {
        // Offset 1 and count 2 skip value 1 and keep 2 and 3.
        assertEquals("2,3", rows(derby.getLimitString(Q, 1, 2)));
        assertEquals("5", rows(derby.getCountSql(Q)));
        // Row 3 is counted from zero, giving value 4; the range 1 to 3 includes its start and
        // excludes its end, giving 2 and 3.
        assertEquals("4", rows(derby.getSpecificRowSql(Q, 3)));
        assertEquals("2,3", rows(derby.getRowRangeSql(Q, 1, 3, N)));
        assertEquals("1,2", rows(derby.getTopNRowSql(2, new Table("APP", "T"))));
        assertEquals("4,5", rows(derby.createLimitSQL(Q, N, 3)));
        // Derby's column probe still returns a row, while the generic probe appends WHERE 1 = 0 so
        // only the result shape comes back.
        assertEquals("1", rows(derby.createSQL4Columns(Q)));
        String none = generic.createSQL4Columns(Q);
        assertTrue(none.endsWith("WHERE 1 = 0") && rows(none).isEmpty());
        Statement st = derby.createLimitUseStatement(con);
        // With a last argument of 2, the first row expected back is value 3.
        ResultSet rs = derby.createLimitResultSet(null, con, st, N, "APP", "T", null, 2);
        assertEquals("3", rs.next() ? rs.getString(1) : null);
        st.close();
    }

    @Test
    public void derbyColumnTypesCreateTable() throws Exception {
        // Derby output must be valid in the CREATE TABLE built below, while the generic dialect
        // echoes the JDBC type name plus any given size, so VARBINARY with 8 gives VARBINARY(8).
        int[] types = {Types.BIT, Types.TINYINT, Types.LONGVARCHAR, Types.VARBINARY, Types.BLOB};
        String[] sizes = {null, null, null, "8", null};
        String[] jdbc = {"BIT", "TINYINT", "LONGVARCHAR", "VARBINARY(8)", "BLOB"};
        StringBuilder sb = new StringBuilder("CREATE TABLE TY (");
        for (int i = 0; i < types.length; i++) {
            sb.append(i > 0 ? ", C" : "C").append(i).append(' ').append(derby.columnType2SQL(types[i], sizes[i]));
            assertEquals(jdbc[i], generic.columnType2SQL(types[i], sizes[i]));
        }
        // Running the statement is the Derby check: Derby rejects a column type it lacks.
        update(sb.append(')').toString());
    }

    @Test
    public void derbyQuartzAndValidation() {
        String pkg = "org.quartz.impl.jdbcjobstore.";
        assertEquals(pkg + "CloudscapeDelegate", derby.quartzDelegateClass());
        assertEquals(pkg + "StdJDBCDelegate", generic.quartzDelegateClass());
        // Without a connection the generic dialect has no validation query; given the Derby
        // connection it yields Derby's.
        assertEquals("VALUES 1", derby.defaultValidationQuery(null));
        assertEquals("", generic.defaultValidationQuery(null));
        assertEquals("VALUES 1", generic.defaultValidationQuery(con));
    }

    @Test
    public void schemasAndTables() throws Exception {
        assertTrue(Arrays.asList(derby.getSchemas(con)).contains("APP"));
        Set<String> some = names(derby.getTableProcedure(con, "APP", false));
        assertTrue(some.containsAll(Arrays.asList("T", "V")) && !some.contains("S"));
        assertTrue(names(derby.getTableProcedure(con, "APP", true)).contains("S"));
        // This call takes connection settings instead of a live Connection; the URL names the same
        // in-memory database, so the seeded view and procedure are visible.
        JDBCDatabaseConnection db = new JDBCDatabaseConnection(TestDatabases.DERBY_DRIVER, TestDatabases.derbyUrl("dialectTest"), null, null);
        Set<String> views = names(derby.getAllTableProcedure(db, "VIEW"));
        assertTrue(views.contains("V") && !views.contains("T"));
        assertTrue(names(derby.getAllTableProcedure(db, "PROCEDURE")).contains("P1"));
    }

    @Test
    public void procedures() {
        assertTrue(names(derby.getProcedureList(con, null, "APP", false)).contains("P1"));
        StoreProcedureParameter[] ps = derby.getStoreProcedureDeclarationParameters(con, "P1", "0");
        assertEquals(1, ps.length);
        // P1's single parameter is checked by joining its name and JDBC type code into one string.
        assertEquals("MS" + Types.BIGINT, ps[0].getName() + ps[0].getType());
    }

    @Test
    public void columnsAndComments() throws Exception {
        assertEquals("", derby.getTableCommentName(con, "T", "APP", null));
        List<Map<String, Object>> info = derby.getTableFieldsInfor(con, "T", "APP", null);
        assertEquals(2, info.size());
        assertEquals(Arrays.asList("N", "INTEGER", 10), Arrays.asList(info.get(0).get("column_name"),
                info.get(0).get("column_type"), info.get(0).get("column_size")));
        assertEquals("VARCHAR", info.get(1).get("column_type"));
        assertFalse(derby.isYearData(con, Types.INTEGER, new Table("APP", "T"), "N"));
        Statement st = con.createStatement();
        ResultSet rs = st.executeQuery("SELECT N AS \"\u00c3\u00a9\" FROM T");
        // Treating the label's two characters as ISO-8859-1 bytes and reading them as UTF-8 must
        // give one character, while matching charsets leave the label unchanged.
        ColumnInformation[] ci = derby.getColumnInformation(con, rs, null, "ISO-8859-1", "UTF-8");
        assertEquals("\u00e9", ci[0].getColumnName());
        assertEquals("\u00c3\u00a9", derby.getColumnInformation(con, rs, null, "UTF-8", "utf-8")[0].getColumnName());
        st.close();
    }

    @Test
    public void initTablesCreatesOnce() throws Exception {
        // The fourth Column argument controls nullability, as the not-null violation 23502 on a
        // NULL ID shows.
        ObjectMappingTable[] t = {new ObjectMappingTable(new Table("APP", "IT"), new Column[]{
            new Column("ID", Types.INTEGER, null, false), new Column("NAME", Types.VARCHAR, "20", true)})};
        derby.initTables(new JDBCDataAccessObjectOperator(), con, t);
        update("INSERT INTO IT VALUES (1, 'a')");
        assertEquals("23502", error("INSERT INTO IT VALUES (NULL, 'b')").getSQLState());
        derby.initTables(new JDBCDataAccessObjectOperator(), con, t);
        assertEquals("1", rows("SELECT COUNT(*) FROM IT"));
        // A same-named table exists only in schema D3S; with no schema given, the table must still
        // be created in APP, so a match in another schema does not count.
        update("CREATE TABLE D3S.D3_CFG (V INT)");
        derby.initTables(new JDBCDataAccessObjectOperator(), con, new ObjectMappingTable[]{new ObjectMappingTable(
                new Table(null, "D3_CFG"), new Column[]{new Column("V", Types.INTEGER, null, true)})});
        assertEquals("", rows("SELECT V FROM APP.D3_CFG"));
    }

    @Test
    public void foreignKeysAddedOnce() throws Exception {
        update("CREATE TABLE PA (ID INT PRIMARY KEY)", "CREATE TABLE CH (ID INT, PID INT, PID2 INT)", "INSERT INTO PA VALUES (1)");
        // FK_A names no referenced columns and FK_B names ID; both must be enforced, as the
        // foreign-key violations 23503 show.
        List<ForeignKey> keys = Arrays.asList(new ForeignKey("FK_A", new String[]{"PID"}, "APP.PA", null),
                new ForeignKey("FK_B", new String[]{"PID2"}, "APP.PA", new String[]{"ID"}));
        Table ch = new Table("APP", "CH");
        derby.updateForeignKey(con, keys, ch, true);
        update("INSERT INTO CH VALUES (1, 1, 1)");
        assertEquals("23503", error("INSERT INTO CH VALUES (2, 9, 1)").getSQLState());
        assertEquals("23503", error("INSERT INTO CH VALUES (3, 1, 9)").getSQLState());
        // Calling again with the flag false must not fail on keys that already exist.
        derby.updateForeignKey(con, keys, ch, false);
        // FK_X already exists in D3S; it must still be added to APP.CK, so a constraint name in
        // another schema does not count as present.
        update("CREATE TABLE D3S.CK (PID INT CONSTRAINT FK_X REFERENCES APP.PA)", "CREATE TABLE CK (PID INT)");
        derby.updateForeignKey(con, Arrays.asList(new ForeignKey("FK_X", new String[]{"PID"}, "APP.PA", null)), new Table(null, "CK"), false);
        assertEquals("23503", error("INSERT INTO APP.CK VALUES (9)").getSQLState());
    }

    @Test
    public void sequenceAndUniqueViolation() throws Exception {
        String seq = derby.createSequence(con, "SQT", "ID", "INTEGER");
        // The test expects the INTEGER sequence to start at Integer.MIN_VALUE.
        assertEquals(String.valueOf(Integer.MIN_VALUE), rows("VALUES NEXT VALUE FOR " + seq));
        update("CREATE TABLE UQ (ID INT PRIMARY KEY)", "INSERT INTO UQ VALUES (1)");
        assertTrue(derby.isUniqueViolationException(error("INSERT INTO UQ VALUES (1)")));
        assertFalse(derby.isUniqueViolationException(error("DROP TABLE NO_SUCH_TABLE")));
    }

    @Test
    public void registeredExecutorOnlyForItsDialect() {
        DefaultDialect d = new DefaultDialect();
        // The executor applies only to this DefaultDialect instance; a fresh one still reports 0.
        d.putExecutor(DialectKeyConstants.FETCH_SIZE_KEY, new ResultExecutor<Void, Integer>() {
            public Integer execute(Void parameter, Dialect current) {
                return 50;
            }
        });
        assertEquals(50, d.getFetchSize());
        assertEquals(0, new DefaultDialect().getFetchSize());
    }
}
