/*
 * Abstract data connection whose subclasses decide how a JDBC connection is opened.
 */
package com.fr.data.impl;

/**
 * 数据连接
 */
public abstract class Connection {

    public abstract java.sql.Connection createConnection() throws Exception;
}
