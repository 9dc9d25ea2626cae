/*
 * Adapts one Druid connection pool to the AbstractDataSourceAdapter contract: setters forward pool
 * settings to the wrapped pool, getters read settings and live connection counts back, and close
 * shuts it down.
 */
package com.fr.data.pool;

import com.fr.stable.pool.AbstractDataSourceAdapter;

import java.sql.SQLException;

public class DruidDataSource extends AbstractDataSourceAdapter {

	/**
	 * Created in the constructor and never replaced; get hands out this same instance, so callers
	 * can also configure it directly.
	 */
	private com.fr.third.alibaba.druid.pool.DruidDataSource dataSource;
	
	/**
	 * Package-private, so only classes in com.fr.data.pool, such as DataSourceFactory, can
	 * construct it.
	 */
	DruidDataSource() {
		dataSource = new com.fr.third.alibaba.druid.pool.DruidDataSource();
		
		// 0表示出错以后不重试
		dataSource.setConnectionErrorRetryAttempts(0);
	}

	@Override
	public void setDriverClassName(String driverClassName) {
		this.get().setDriverClassName(driverClassName);
	}

	@Override
	public void setUrl(String url) {
		this.get().setUrl(url);
	}

	@Override
	public void setUsername(String username) {
		this.get().setUsername(username);
	}

	@Override
	public void setPassword(String password) {
		this.get().setPassword(password);
	}

	@Override
	public void setInitialSize(int initialSize) {
		this.get().setInitialSize(initialSize);
	}

	@Override
	public void setMaxActive(int maxActive) {
		this.get().setMaxActive(maxActive);
	}

	@Override
	public void setMaxIdle(int maxIdle) {
	}

	@Override
	public void setMinIdle(int minIdle) {
		this.get().setMinIdle(minIdle);
	}

	@Override
	public void setMaxWait(long maxWait) {
		this.get().setMaxWait(maxWait);
	}

	@Override
	public void setTestOnBorrow(boolean testOnBorrow) {
		this.get().setTestOnBorrow(testOnBorrow);
	}

	@Override
	public void setTestOnReturn(boolean testOnReturn) {
		this.get().setTestOnReturn(testOnReturn);
	}

	@Override
	public void setTestWhileIdle(boolean testWhileIdle) {
		this.get().setTestWhileIdle(testWhileIdle);
	}

	@Override
	public void setMinEvictableIdleTimeMillis(long minEvictableIdleTimeMillis) {
		this.get().setMinEvictableIdleTimeMillis(minEvictableIdleTimeMillis);
	}

	@Override
	public void setTimeBetweenEvictionRunsMillis(	long timeBetweenEvictionRunsMillis) {
		// DBCP的非正数表示不检查，Druid不接受，保留其默认值
		if (timeBetweenEvictionRunsMillis > 0) {
			this.get().setTimeBetweenEvictionRunsMillis(timeBetweenEvictionRunsMillis);
		}
	}

	@Override
	public void setNumTestsPerEvictionRun(int numTestsPerEvictionRun) {
		this.get().setNumTestsPerEvictionRun(numTestsPerEvictionRun);
	}

	@Override
	public void setValidationQuery(String validationQuery) {
		this.get().setValidationQuery(validationQuery);
	}

	@Override
	public void close() throws SQLException {
		// The wrapped pool is the only resource this adapter holds, so closing it is all that is
		// needed.
		this.get().close();
	}

	@Override
	public com.fr.third.alibaba.druid.pool.DruidDataSource get() {
		return dataSource;
	}

	@Override
	public String getDriverClassName() {
		return this.get().getDriverClassName();
	}
	
	@Override
	public int getMaxActive() {
		return get().getMaxActive();
	}

	@Override
	public int getMaxIdle() {
		return get().getMaxIdle();
	}

	@Override
	public int getNumActive() {
		// Druid's active count is the number of connections lent out and not yet returned.
		return get().getActiveCount();
	}

	@Override
	public int getNumIdle() {
		// Druid's pooling count is the number of idle connections held in the pool ready to lend.
		return get().getPoolingCount();
	}
}
