/*
 * Empty public class; DialectTest passes fresh instances to Dialect.initTables.
 */
package com.fr.data.dao;

public class JDBCDataAccessObjectOperator {
}
