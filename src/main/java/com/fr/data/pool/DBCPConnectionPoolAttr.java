/*
 * Holds connection pool settings with DBCP-style defaults and turns them into one comma-separated
 * key. Callers read and write each setting through its getter and setter, and nothing checks
 * ranges. toValueListString joins every field in a fixed order, so equal settings always give
 * equal strings.
 */
package com.fr.data.pool;

/**
 * 连接池设置，默认值同DBCP
 */
public class DBCPConnectionPoolAttr {
    private int initialSize = 0;
    private int maxActive = 8;
    private int maxIdle = 8;
    private int minIdle = 0;
    /**
     * In DBCP, -1 means waiting without limit for a free connection.
     */
    private long maxWait = -1;
    private boolean testOnBorrow = true;
    private boolean testOnReturn = false;
    private boolean testWhileIdle = false;
    /**
     * 1000 * 60 * 30 milliseconds, which is 30 minutes.
     */
    private long minEvictableIdleTimeMillis = 1000L * 60 * 30;
    /**
     * In DBCP a non-positive value turns off the idle evictor, so minEvictableIdleTimeMillis,
     * numTestsPerEvictionRun and testWhileIdle then have no effect.
     */
    private long timeBetweenEvictionRunsMillis = -1;
    private int numTestsPerEvictionRun = 3;
    /**
     * Empty rather than null, so it appends as nothing in toValueListString.
     */
    private String validationQuery = "";

    public int getInitialSize() {
        return initialSize;
    }

    public void setInitialSize(int initialSize) {
        this.initialSize = initialSize;
    }

    public int getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(int maxActive) {
        this.maxActive = maxActive;
    }

    public int getMaxIdle() {
        return maxIdle;
    }

    public void setMaxIdle(int maxIdle) {
        this.maxIdle = maxIdle;
    }

    public int getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(int minIdle) {
        this.minIdle = minIdle;
    }

    public long getMaxWait() {
        return maxWait;
    }

    public void setMaxWait(long maxWait) {
        this.maxWait = maxWait;
    }

    public boolean isTestOnBorrow() {
        return testOnBorrow;
    }

    public void setTestOnBorrow(boolean testOnBorrow) {
        this.testOnBorrow = testOnBorrow;
    }

    public boolean isTestOnReturn() {
        return testOnReturn;
    }

    public void setTestOnReturn(boolean testOnReturn) {
        this.testOnReturn = testOnReturn;
    }

    public boolean isTestWhileIdle() {
        return testWhileIdle;
    }

    public void setTestWhileIdle(boolean testWhileIdle) {
        this.testWhileIdle = testWhileIdle;
    }

    public long getMinEvictableIdleTimeMillis() {
        return minEvictableIdleTimeMillis;
    }

    public void setMinEvictableIdleTimeMillis(long minEvictableIdleTimeMillis) {
        this.minEvictableIdleTimeMillis = minEvictableIdleTimeMillis;
    }

    public long getTimeBetweenEvictionRunsMillis() {
        return timeBetweenEvictionRunsMillis;
    }

    public void setTimeBetweenEvictionRunsMillis(long timeBetweenEvictionRunsMillis) {
        this.timeBetweenEvictionRunsMillis = timeBetweenEvictionRunsMillis;
    }

    public int getNumTestsPerEvictionRun() {
        return numTestsPerEvictionRun;
    }

    public void setNumTestsPerEvictionRun(int numTestsPerEvictionRun) {
        this.numTestsPerEvictionRun = numTestsPerEvictionRun;
    }

    public String getValidationQuery() {
        return validationQuery;
    }

    public void setValidationQuery(String validationQuery) {
        this.validationQuery = validationQuery;
    }

    /**
     * 所有设置值连成的串，设置不同则连接池不同
     */
    public String toValueListString() {
        StringBuffer sb = new StringBuffer();
        // With the defaults this gives 0,8,8,0,-1,true,false,false,1800000,-1,3, followed by the
        // empty validation query, so the string ends with a comma.
        sb.append(initialSize).append(',').append(maxActive).append(',').append(maxIdle).append(',')
                .append(minIdle).append(',').append(maxWait).append(',').append(testOnBorrow).append(',')
                .append(testOnReturn).append(',').append(testWhileIdle).append(',')
                .append(minEvictableIdleTimeMillis).append(',').append(timeBetweenEvictionRunsMillis).append(',')
                .append(numTestsPerEvictionRun).append(',').append(validationQuery);
        return sb.toString();
    }
}
