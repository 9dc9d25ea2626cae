/*
 * Exercises MemoryConnection's pool registry: create hands out a pooled connection, and equal
 * settings reuse one DruidDataSource while different settings add another. Tests read the registry
 * map, the JSON status report and the validation query, and check that a plugin
 * DataSourceProcessor supplies the pool. tearDown removes the plugin agent and resets the
 * registry, so each test starts with no pools.
 */
package com.fr.data.pool;

import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.plugin.injectable.PluginModule;
import com.fr.stable.fun.DataSourceProcessor;
import com.fr.stable.plugin.ExtraClassManagerProvider;
import com.fr.stable.pool.DataSourceAdapter;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.sql.Connection;
import java.util.Map;

import static com.fr.TestDatabases.*;
import static org.junit.Assert.*;

public class PoolTest {
    /**
     * One named in-memory URL for all pooled Derby connections here, so they share a pool unless
     * settings differ.
     */
    private static final String DERBY = derbyUrl("pool");

    @After
    public void tearDown() {
        PluginModule.registerAgent(PluginModule.ExtraCore, null);
        MemoryConnection.resetDataSourcePool();
    }

    private static Map<String, DataSourceAdapter> pools() {
        return MemoryConnection.getConnectionMap();
    }

    private static Connection derbyPooled() throws Exception {
        return MemoryConnection.create(DERBY_DRIVER, DERBY, null, null, null);
    }

    private static Connection mariadbPooled() throws Exception {
        return MemoryConnection.create(MARIADB_DRIVER, MARIADB_URL, MARIADB_USER, MARIADB_PASSWORD, null);
    }

    /**
     * Asserts exactly one pool exists and returns it.
     */
    private static DruidDataSource pool() {
        assertEquals(1, pools().size());
        return (DruidDataSource) pools().values().iterator().next();
    }

    /**
     * Requires at least one row and closes the connection even when the assertion fails.
     */
    private static void query(Connection c, String sql) throws Exception {
        try {
            assertTrue(c.createStatement().executeQuery(sql).next());
        } finally {
            c.close();
        }
    }

    @Test
    public void pooledConnectionsRunQueries() throws Exception {
        query(derbyPooled(), "VALUES 1");
        query(mariadbPooled(), "SELECT 1");
        assertEquals(2, pools().size());
    }

    @Test
    public void statusReportsActiveAndIdle() throws Exception {
        Connection c = derbyPooled();
        // Status is read while the connection is borrowed and again after close: one active and
        // then one idle, showing close hands it back; with no attributes, max active reads 8.
        JSONObject out = MemoryConnection.getJSONConnectionInfo().getJSONObject(0);
        c.close();
        JSONObject back = MemoryConnection.getJSONConnectionInfo().getJSONObject(0);
        assertEquals(DERBY_DRIVER, out.getString("Data_Connection_Driver_Name"));
        assertEquals(8, out.getInt("DBCP_MAX_ACTIVE"));
        assertEquals(1, out.getInt("Active_Connection_Size"));
        assertEquals(0, out.getInt("Idle_Connection_Size"));
        assertEquals(0, back.getInt("Active_Connection_Size"));
        assertEquals(1, back.getInt("Idle_Connection_Size"));
    }

    @Test
    public void pluginProcessorMakesThePool() throws Exception {
        final DruidDataSource made = new DruidDataSource();
        final DataSourceProcessor processor = new DataSourceProcessor() {
            public DataSourceAdapter createDataSource() {
                return made;
            }
        };
        // The agent answers only the DataSourceProcessor tag, and the registered pool must be the
        // processor's own instance.
        PluginModule.registerAgent(PluginModule.ExtraCore, new ExtraClassManagerProvider() {
            public Object getSingle(String tag) {
                return "DataSourceProcessor".equals(tag) ? processor : null;
            }
        });
        query(derbyPooled(), "VALUES 1");
        assertSame(made, pool());
    }

    @Test
    public void validationQueryFromDialectOrConnection() throws Exception {
        derbyPooled().close();
        // Derby's validation query comes from its dialect; MariaDB's pool gets SELECT 1.
        assertEquals("VALUES 1", pool().get().getValidationQuery());
        MemoryConnection.resetDataSourcePool();
        mariadbPooled().close();
        assertEquals("SELECT 1", pool().get().getValidationQuery());
    }

    @Test
    public void poolKeyFollowsSettings() throws Exception {
        // Connecting through JDBCDatabaseConnection with the same driver and URL reuses the pool
        // that create makes; setting max active to 3 yields a second key.
        new JDBCDatabaseConnection(DERBY_DRIVER, DERBY, null, null).createConnection().close();
        derbyPooled().close();
        assertEquals(1, pools().size());
        DBCPConnectionPoolAttr attr = new DBCPConnectionPoolAttr();
        attr.setMaxActive(3);
        MemoryConnection.create(DERBY_DRIVER, DERBY, null, null, attr).close();
        assertEquals(2, pools().size());
    }

    @Test
    public void resetClosesEveryPool() throws Exception {
        derbyPooled().close();
        DruidDataSource old = pool();
        MemoryConnection.resetDataSourcePool();
        assertTrue(pools().isEmpty());
        // The pool taken before reset must report closed, and the registry must be empty.
        assertTrue(old.get().isClosed());
    }
}
