/*
 * Checks the field messages dialects report (name, JDBC type code, size, key flag, decimal digits,
 * comment), mostly on in-memory Derby. setUp fakes an ALL_COL_COMMENTS table there so the Oracle
 * dialect's comment lookup can run, while MySQL comments are read from the local MariaDB. Other
 * tests cover SQL Server quoting and how DialectFactory chooses a dialect from a driver class or a
 * connection.
 */
package com.fr.data.core.db.dialect.base.key.fieldcomment;

import com.fr.TestDatabases;
import com.fr.data.core.db.dialect.DefaultDialect;
import com.fr.data.core.db.dialect.DerbyDialect;
import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.DialectFactory;
import com.fr.data.core.db.dialect.MSSQLDialect;
import com.fr.data.core.db.dialect.MySQLDialect;
import com.fr.data.core.db.dialect.OracleDialect;
import com.fr.data.core.db.field.FieldMessage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Statement;
import java.util.List;

import static org.junit.Assert.*;

public class FieldCommentTest {

    /**
     * Expected fields of T: ID is type 4 and the key with 0 digits, NAME is type 12 with size 20,
     * AMOUNT is type 3 with 2 digits; each test replaces ? with NAME's expected comment.
     */
    private static final String GENERIC = "ID,4,10,true,0,null;NAME,12,20,false,null,?;AMOUNT,3,10,false,2,null;";
    private static Connection derby;

    @BeforeClass
    public static void setUp() throws Exception {
        derby = TestDatabases.derby("fieldcomment");
        Statement st = derby.createStatement();
        st.execute("CREATE TABLE T (ID INT PRIMARY KEY, NAME VARCHAR(20), AMOUNT DECIMAL(10,2))");
        // Only the APP row for T matches the schema used below; the X-owned ID comment must be
        // ignored.
        st.execute("CREATE TABLE ALL_COL_COMMENTS (OWNER VARCHAR(9), TABLE_NAME VARCHAR(9), COLUMN_NAME VARCHAR(9), COMMENTS VARCHAR(9))");
        st.execute("INSERT INTO ALL_COL_COMMENTS VALUES ('APP', 'T', 'NAME', 'the name'), ('X', 'T', 'ID', 'other')");
        st.close();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        derby.close();
    }

    /**
     * One comma-separated entry per field, each ending in a semicolon; nulls print as null.
     */
    private static String describe(List<FieldMessage> fields) {
        StringBuilder sb = new StringBuilder();
        for (FieldMessage f : fields) {
            sb.append(f.getColumnName() + "," + f.getColumnType() + "," + f.getColumnSize() + "," + f.isPrimaryKey() + ","
                    + f.getColumnDecimalDigits() + "," + f.getColumnComment() + ";");
        }
        return sb.toString();
    }

    @Test
    public void genericFieldMessagesOnDerby() {
        // Derby stores no column comments, so the generic path reports null for NAME.
        assertEquals(GENERIC.replace("?", "null"), describe(DialectFactory.generateDialect(derby).getTableFieldsMessage(derby, "T", "APP", null)));
    }

    @Test
    public void mysqlCommentsOnMariaDB() throws Exception {
        Connection conn = TestDatabases.mariadb();
        try {
            Statement st = conn.createStatement();
            st.execute("DROP TABLE IF EXISTS fc_comment_t");
            // COMMENT clauses give the MySQL dialect's lookup something to return; the table is
            // then found with a null schema.
            st.execute("CREATE TABLE fc_comment_t (id INT PRIMARY KEY COMMENT 'key', title VARCHAR(20) COMMENT 'the title')");
            st.close();
            Dialect d = DialectFactory.generateDialect(conn);
            // The class must be exactly MySQLDialect, not a subclass.
            assertEquals(MySQLDialect.class, d.getClass());
            assertEquals("id,4,10,true,0,key;title,12,20,false,null,the title;", describe(d.getTableFieldsMessage(conn, "fc_comment_t", null, null)));
        } finally {
            conn.close();
        }
    }

    @Test
    public void oracleCommentsWithoutDbLink() {
        // With no link the Oracle dialect reads the faked comment table on Derby and picks up only
        // the APP comment for NAME.
        assertEquals(GENERIC.replace("?", "the name"), describe(new OracleDialect().getTableFieldsMessage(derby, "T", "APP", null)));
    }

    @Test
    public void oracleWithDbLinkFailsOnDerbyAndGivesNull() {
        // With a link name the lookup cannot run on Derby; the dialect is expected to return null
        // rather than throw.
        assertNull(new OracleDialect().getTableFieldsMessage(derby, "T", "APP", "LINK"));
    }

    @Test
    public void sqlServerExpressionsEscapeQuotes() {
        String t = "O'Brien";
        String base = new SQLSERVERDialectFetchTableFieldCommentExecutor().getFieldsInforExpression("c", t, "dbo");
        // A quote in the table name is doubled inside the literal.
        assertTrue(base, base.endsWith("object_id('dbo.O''Brien ')"));
        String v2005 = new SQLSERVER2005DialectFetchTableFieldCommentExecutor().getFieldsInforExpression("c", t, "dbo");
        assertTrue(v2005, v2005.endsWith("object_id('dbo.O''Brien ')"));
        // The older variant also brackets the schema, doubling its closing bracket, so d]o becomes
        // [d]]o].
        String v2000 = new SQLSERVER2000DialectFetchTableFieldCommentExecutor().getFieldsInforExpression("c", t, "d]o");
        assertTrue(v2000, v2000.contains("FROM [d]]o].sysproperties a") && v2000.endsWith("b.name = 'O''Brien'"));
    }

    @Test
    public void sqlServer2000OnDerbyKeepsGenericFields() {
        // On Derby this dialect's comment lookup cannot run, and the fields must still equal the
        // generic ones.
        assertEquals(describe(new DefaultDialect().getTableFieldsMessage(derby, "T", "APP", null)),
                describe(new MSSQLDialect(8).getTableFieldsMessage(derby, "T", "APP", null)));
    }

    @Test
    public void dialectChoice() {
        // Both SQL Server drivers map to MSSQLDialect and both MySQL-family drivers to
        // MySQLDialect; an unknown driver gives null.
        String[] drivers = {TestDatabases.DERBY_DRIVER, "oracle.jdbc.OracleDriver", "com.microsoft.sqlserver.jdbc.SQLServerDriver",
                "net.sourceforge.jtds.jdbc.Driver", "com.mysql.cj.jdbc.Driver", TestDatabases.MARIADB_DRIVER};
        Class[] dialects = {DerbyDialect.class, OracleDialect.class, MSSQLDialect.class, MSSQLDialect.class, MySQLDialect.class, MySQLDialect.class};
        for (int i = 0; i < drivers.length; i++) {
            assertEquals(dialects[i], DialectFactory.try2GenerateDialectByDriver(drivers[i]).getClass());
        }
        assertNull(DialectFactory.try2GenerateDialectByDriver("com.example.Driver"));
        assertEquals(DerbyDialect.class, DialectFactory.generateDialect(derby).getClass());
        // The proxy connection's getMetaData returns a metadata proxy, and every other method on
        // either proxy answers the string Unknown DB, which must lead to DefaultDialect.
        InvocationHandler h = new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) {
                return m.getName().equals("getMetaData") ? Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[]{DatabaseMetaData.class}, this) : "Unknown DB";
            }
        };
        Connection unknown = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Connection.class}, h);
        assertEquals(DefaultDialect.class, DialectFactory.generateDialect(unknown).getClass());
    }
}
