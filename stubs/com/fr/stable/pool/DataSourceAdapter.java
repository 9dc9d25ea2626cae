// Stand-in for the maker's com.fr.stable.pool.DataSourceAdapter (fine-core), which cannot be had.
package com.fr.stable.pool;

import java.sql.SQLException;
import javax.sql.DataSource;

public interface DataSourceAdapter {
    void setDriverClassName(String driverClassName);

    void setUrl(String url);

    void setUsername(String username);

    void setPassword(String password);

    void setInitialSize(int initialSize);

    void setMaxActive(int maxActive);

    void setMaxIdle(int maxIdle);

    void setMinIdle(int minIdle);

    void setMaxWait(long maxWait);

    void setTestOnBorrow(boolean testOnBorrow);

    void setTestOnReturn(boolean testOnReturn);

    void setTestWhileIdle(boolean testWhileIdle);

    void setMinEvictableIdleTimeMillis(long minEvictableIdleTimeMillis);

    void setTimeBetweenEvictionRunsMillis(long timeBetweenEvictionRunsMillis);

    void setNumTestsPerEvictionRun(int numTestsPerEvictionRun);

    void setValidationQuery(String validationQuery);

    void close() throws SQLException;

    DataSource get();

    String getDriverClassName();

    int getMaxActive();

    int getMaxIdle();

    int getNumActive();

    int getNumIdle();
}
