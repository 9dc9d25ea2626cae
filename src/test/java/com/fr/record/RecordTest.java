/*
 * Checks the monitoring SQL that DialectType produces and the record database handles. DEFAULT SQL
 * is run on the local MariaDB against small record tables with the session clock pinned, so age
 * columns are fixed; Oracle and SQL Server SQL is only inspected as text. Other tests map type
 * codes and dialects to DialectType and check that the record database handle changes when enable
 * flags change.
 */
package com.fr.record;

import com.fr.TestDatabases;
import com.fr.data.core.db.dialect.MSSQLDialect;
import com.fr.data.core.db.dialect.MySQLDialect;
import com.fr.data.core.db.dialect.OracleDialect;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.data.pool.MemoryConnection;
import org.junit.AfterClass;
import org.junit.Test;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.fr.record.DialectType.*;
import static org.junit.Assert.*;

public class RecordTest {

    @AfterClass
    public static void tearDown() {
        MemoryConnection.resetDataSourcePool();
    }

    /**
     * Joins each row's columns with | and sorts the rows, so expectations ignore the order the SQL
     * returns.
     */
    private static String rows(Connection conn, String sql) throws Exception {
        List<String> rows = new ArrayList<String>();
        Statement st = conn.createStatement();
        ResultSet rs = st.executeQuery(sql);
        while (rs.next()) {
            String row = rs.getString(1);
            for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
                row += "|" + rs.getString(i);
            }
            rows.add(row);
        }
        st.close();
        Collections.sort(rows);
        return rows.toString();
    }

    @Test
    public void defaultMonitoringSqlOnMariaDB() throws Exception {
        Connection conn = TestDatabases.mariadb();
        try {
            Statement st = conn.createStatement();
            // Dropping first lets reruns start from empty tables.
            st.execute("DROP TABLE IF EXISTS fr_exerecord, fr_fsrecord, fr_functionrecord");
            st.execute("CREATE TABLE fr_exerecord (tname CHAR(9), logtime DATETIME, ip CHAR(9), type INT, userrole CHAR(9), username CHAR(9))");
            st.execute("CREATE TABLE fr_fsrecord (username CHAR(9), logtime DATETIME)");
            st.execute("CREATE TABLE fr_functionrecord (func CHAR(9))");
            st.execute("INSERT INTO fr_exerecord VALUES ('a', '2024-01-01 10:00', 'ip', 1, 'r', 'u1'),"
                    + " ('a', '2024-01-01 11:00', 'ip', 1, 'r', 'u1'), ('b', '2024-01-01 12:00', 'ip', 2, 'r', 'u2'),"
                    + " ('a', '2024-01-02 09:00', 'ip', 1, 'r', 'u1'), ('c', '2024-02-08 09:00', 'ip', 1, 'r', 'u1')");
            st.execute("INSERT INTO fr_fsrecord VALUES ('u1', '2024-01-01 10:00'), ('u1', '2024-01-02 10:00'),"
                    + " ('u2', '2024-01-02 11:00'), ('u3', '2024-01-02 12:00')");
            st.execute("INSERT INTO fr_functionrecord VALUES ('f1'), ('f1'), ('f2')");
            // Pins the session's current time so day counts and the Using versus Unused labels do
            // not depend on when the test runs.
            st.execute("SET timestamp = UNIX_TIMESTAMP('2024-02-10 12:00')");
            st.close();
            assertEquals("[1|2024-01-02, 1|2024-02-08, 2|2024-01-01]", rows(conn, DEFAULT.getReportNameMapTableData("fr_exerecord")));
            // Rows are counted per day: one on the first day, three on the second.
            assertEquals("[1|2024-01-01, 3|2024-01-02]", rows(conn, DEFAULT.getUserNameMapTableData()));
            // f1 is recorded twice but appears once, so the SQL returns distinct names.
            assertEquals("[f1, f2]", rows(conn, DEFAULT.getFunctionProcessDBTableData()));
            // Each report yields a time, a label and a day count up to the pinned clock; only the
            // recent report is labelled Using.
            assertEquals("[a|2024-01-01 10:00:00|FS-Monitor-Model_Unused|40, b|2024-01-01 12:00:00|FS-Monitor-Model_Unused|40,"
                    + " c|2024-02-08 09:00:00|FS-Monitor-Model_Using|2]", rows(conn, DEFAULT.getReportUsageDetailTableData()));
            // The ${START_TIME} and ${END_TIME} tokens are filled by hand; the expected rows keep
            // a record exactly at the start bound and drop a later one on the end date.
            String detail = DEFAULT.getReportOpDetailTableData("fr_exerecord")
                    .replace("${START_TIME}", "2024-01-01 11:00").replace("${END_TIME}", "2024-01-02");
            assertEquals("[a|2024-01-01 11:00:00|ip|1|r|u1, b|2024-01-01 12:00:00|ip|2|r|u2]", rows(conn, detail));
            // ENDTIME and NEXTENDTIME bound one day, and only the record inside it comes back.
            String times = DEFAULT.getReportOpTimeMapTableData("fr_exerecord").replace("${ENDTIME}", "2024-01-02").replace("${NEXTENDTIME}", "2024-01-03");
            assertEquals("[2024-01-02 09:00:00]", rows(conn, times));
        } finally {
            conn.close();
        }
    }

    @Test
    public void recordDatabaseFacades() throws Exception {
        JDBCDatabaseConnection db = DBRecordManager.getDB();
        // Both managers must hand out the same connection object.
        assertSame(db, DBRecordDBManager.getDB());
        Connection conn = db.createConnection();
        try {
            assertTrue(conn.getMetaData().getURL().contains("logdb"));
            assertEquals("[1]", rows(conn, "VALUES 1"));
        } finally {
            conn.close();
        }
        assertNotNull(DBRecordManager.createManager());
        // Changing logdb enablement replaces the handle, and so does changing the extra enable
        // flag.
        DBRecordManager.logdbEnableChanged();
        JDBCDatabaseConnection next = DBRecordManager.getDB();
        assertNotSame(db, next);
        DBRecordDBManager.extraEnableChanged();
        assertNotSame(next, DBRecordDBManager.getDB());
    }

    @Test
    public void parseTypeAndDialect() {
        // Codes 0 to 3 map in order; an unknown code such as 7 falls back to DEFAULT.
        DialectType[] expected = {DEFAULT, MYSQL, ORACLE, SQL_SERVER, DEFAULT};
        int[] types = {0, 1, 2, 3, 7};
        for (int i = 0; i < types.length; i++) {
            assertSame(expected[i], parseDialectType(types[i]));
        }
        assertSame(ORACLE, parseTypeByDialect(new OracleDialect()));
        assertSame(SQL_SERVER, parseTypeByDialect(new MSSQLDialect()));
        // A MySQL dialect has no type of its own and maps to DEFAULT.
        assertSame(DEFAULT, parseTypeByDialect(new MySQLDialect()));
    }

    @Test
    public void oracleAndSqlServerBuildTheirOwnSql() {
        // Oracle SQL quotes identifiers and formats days with to_char, while SQL Server formats
        // them with convert style 120.
        assertTrue(ORACLE.getReportNameMapTableData("t").contains("to_char(\"logtime\",'YYYY-MM-DD')"));
        assertEquals("select distinct \"func\" from \"fr_functionrecord\"", ORACLE.getFunctionProcessDBTableData());
        assertTrue(SQL_SERVER.getReportNameMapTableData("t").contains("tname as a,convert(varchar(10),logtime,120) as nlogtime"));
        assertTrue(SQL_SERVER.getUserNameMapTableData().contains("username as a,convert(varchar(10),logtime,120) as nlogtime"));
        assertTrue(SQL_SERVER.getReportUsageDetailTableData().contains("getdate()"));
    }
}
