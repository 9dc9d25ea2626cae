/*
 * Keeps one pooled DataSourceAdapter for each distinct combination of driver, URL, user, password
 * and pool settings in a shared static map. The pool is built and configured on first request and
 * hands out connections after that. create goes through getDataSource, which checks the map twice
 * around a lock so a pool is built once per key; when any test flag is on, it also sets a
 * validation query taken from the settings or derived from a dialect. resetDataSourcePool closes
 * and drops every cached pool under the same lock, and the info methods read the map to report
 * pool sizes.
 */
package com.fr.data.pool;

import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.DialectFactory;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.log.FRLoggerFactory;
import com.fr.plugin.solution.sandbox.collection.PluginSandboxCollections;
import com.fr.stable.StringUtils;
import com.fr.stable.pool.DataSourceAdapter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

/**
 * Implementation of Connection Pool
 */
public class MemoryConnection {

    /**
     * Pool cache keyed by the string built in getDataSource; inserts and the clear in
     * resetDataSourcePool happen inside synchronized (M_POOLTABLE) blocks.
     */
    private static final Map<String, DataSourceAdapter> M_POOLTABLE = PluginSandboxCollections.newSandboxMap();

    public static Connection create(String driver, String url, String user, String password, DBCPConnectionPoolAttr dbcpAttr) throws SQLException {
        // Each call borrows a connection from the cached pool for these parameters, creating that
        // pool on the first call.
        return getDataSource(driver, url, user, password, dbcpAttr).getConnection();
    }

    /**
     * 清除连接池里面缓存的链接
     */
    public static void resetDataSourcePool() {
        synchronized (M_POOLTABLE) {
            // Every pool is closed before the map is cleared, so later create calls build fresh
            // pools instead of reusing closed ones.
            Iterator<Map.Entry<String, DataSourceAdapter>> iterator = M_POOLTABLE.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DataSourceAdapter> entry = iterator.next();
                try {
                    entry.getValue().close();
                } catch (Throwable e) {
                    // A failing close is only logged at info level and the loop goes on, so one
                    // bad pool does not stop the others from closing or the map from being
                    // cleared.
                    FRLoggerFactory.getLogger().info(e.getMessage());
                }
            }
            M_POOLTABLE.clear();
        }

    }

    private static DataSource getDataSource(String driver, String url, String user, String password, DBCPConnectionPoolAttr dbcpAttr) {
        // The key is the plain concatenation of all arguments, and a null dbcpAttr adds the text
        // "null": driver "d", url "u", user "a", password "p" give "du&apnull". Any change to
        // credentials or pool settings yields a new key and a separate pool.
        String poolKey = driver + url + "&" + user + password + ((dbcpAttr == null) ? null : dbcpAttr.toValueListString());
        
        // The unlocked lookup serves the common hit case; on a miss the lookup is repeated under
        // the lock so two threads missing at once do not both create a pool for one key.
        DataSourceAdapter dataSource = M_POOLTABLE.get(poolKey);
        if (dataSource == null) {
            synchronized (M_POOLTABLE) {
                dataSource = M_POOLTABLE.get(poolKey);
                if (dataSource == null) {
                	dataSource = DataSourceFactory.createDataSourceAdapter();
                    dataSource.setDriverClassName(driver);
                    dataSource.setUrl(url);
                    dataSource.setUsername(user);
                    dataSource.setPassword(password);

                    if (dbcpAttr == null) {
                        // Defaults are substituted only to configure the pool; the key above was
                        // already built from the null.
                        dbcpAttr = new DBCPConnectionPoolAttr();
                    }

                    dataSource.setInitialSize(dbcpAttr.getInitialSize());
                    dataSource.setMaxActive(dbcpAttr.getMaxActive());
                    dataSource.setMaxIdle(dbcpAttr.getMaxIdle());
                    dataSource.setMinIdle(dbcpAttr.getMinIdle());
                    dataSource.setMaxWait(dbcpAttr.getMaxWait());
                    dataSource.setTestOnBorrow(dbcpAttr.isTestOnBorrow());
                    dataSource.setTestOnReturn(dbcpAttr.isTestOnReturn());
                    dataSource.setTestWhileIdle(dbcpAttr.isTestWhileIdle());
                    dataSource.setMinEvictableIdleTimeMillis(dbcpAttr.getMinEvictableIdleTimeMillis());
                    dataSource.setTimeBetweenEvictionRunsMillis(dbcpAttr.getTimeBetweenEvictionRunsMillis());
                    dataSource.setNumTestsPerEvictionRun(dbcpAttr.getNumTestsPerEvictionRun());

                    // A validation query is only needed when connections are tested on borrow, on
                    // return or while idle.
                    if (isdbcpNeedValQuery(dbcpAttr)) {
                        String validationQuery = dbcpAttr.getValidationQuery();
                        if (StringUtils.isBlank(validationQuery)) {
                            // A blank configured query falls back to one derived from the driver,
                            // which may open a real connection; if that is also blank, no
                            // validation query is set even though testing is on.
                            validationQuery = getDefaultValidationQuery(driver, url, user, password);
                        }
                        if (StringUtils.isNotBlank(validationQuery)) {
                            dataSource.setValidationQuery(validationQuery);
                        }
                    }
                    // Put after all settings are applied, so the pool enters the cache fully
                    // configured.
                    M_POOLTABLE.put(poolKey, dataSource);
                }
            }
        }

        // Returns the DataSource supplied by the adapter, whose getConnection is what create
        // calls.
        return dataSource.get();
    }

    /**
     * 判断当前的dbcp是否需要设置验证语句
     *
     * @param dbcpAttr dbcp属性。
     * @return 是否需要设置验证语句。
     */
    private static boolean isdbcpNeedValQuery(DBCPConnectionPoolAttr dbcpAttr) {
        // Any one of the three test flags is enough.
        return dbcpAttr.isTestOnBorrow() ||
                dbcpAttr.isTestOnReturn() ||
                dbcpAttr.isTestWhileIdle();
    }

    /**
     * Works in two steps: a dialect found from the driver name alone is asked for its query with
     * no connection. Only if that gives nothing is a real connection opened through DriverManager,
     * a dialect derived from it when needed, and the query asked again with that connection;
     * returns "" when neither step yields one.
     */
    private static String getDefaultValidationQuery(String driver, String url, String user, String password) {
        String validateQuery = "";
        Dialect dialect = DialectFactory.try2GenerateDialectByDriver(driver);
        if (dialect != null) {
            try {
                // A failure here is treated as "no query" so the connection-based step below still
                // runs.
                validateQuery = dialect.defaultValidationQuery(null);
            } catch (Exception e) {
                validateQuery = "";
            }
        }

        if (StringUtils.isEmpty(validateQuery)) {
            Connection conn = null;
            try {
                // Loads the driver class so DriverManager can find it; a missing class is logged
                // and leaves the result empty.
                Class.forName(driver);
                conn = DriverManager.getConnection(url, user, password);
                if (dialect == null) {
                    dialect = DialectFactory.generateDialect(conn);
                }
                validateQuery = dialect.defaultValidationQuery(conn);
            } catch (SQLException e) {
                // A connection failure yields an empty query instead of an exception, so pool
                // creation still goes ahead without validation.
                validateQuery = "";
            } catch (ClassNotFoundException cnfe) {
                FRLoggerFactory.getLogger().error(cnfe.getMessage(), cnfe);
            } finally {
                // The probe connection is closed in finally; it only serves to pick the query and
                // is never placed in a pool.
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (SQLException e) {
                        FRLoggerFactory.getLogger().error(e.getMessage(), e);
                    }
                }
            }
        }

        return validateQuery;
    }

    /**
     * 构造函数
     */
    private MemoryConnection() {
    }

    public static JSONArray getJSONConnectionInfo() throws JSONException {
        JSONArray ja = new JSONArray();

        // Builds one JSON object per cached pool with its driver class, configured max active and
        // max idle, and current active and idle counts; an empty cache gives an empty array.
        Set<String> keys = M_POOLTABLE.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String poolKey = it.next();
            DataSourceAdapter dataSource = M_POOLTABLE.get(poolKey);
            JSONObject jo = JSONObject.create();
            jo.put("Data_Connection_Driver_Name", dataSource.getDriverClassName());
            jo.put("DBCP_MAX_ACTIVE", dataSource.getMaxActive());
            jo.put("DBCP_MAX_IDLE", dataSource.getMaxIdle());
            jo.put("Active_Connection_Size", dataSource.getNumActive());
            jo.put("Idle_Connection_Size", dataSource.getNumIdle());
            ja.put(jo);
        }
        return ja;
    }
    
    public static String[] getConnectionInfo() {
    	return new String[0];
    }
    
    public static Map<String, DataSourceAdapter> getConnectionMap() {
    	// Returns the cache map itself, so changes a caller makes to it change the pool cache
    	// directly.
    	return M_POOLTABLE;
    }
}
