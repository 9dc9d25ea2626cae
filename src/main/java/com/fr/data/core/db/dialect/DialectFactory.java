/*
 * Picks a Dialect either from a JDBC driver class name or from a live connection's metadata. Both
 * recognise Derby, Oracle, SQL Server and MySQL/MariaDB but differ on unknown input: the driver
 * variant returns null, while the connection variant falls back to DefaultDialect, and on
 * SQLException also logs and returns DefaultDialect, so it never returns null.
 */
package com.fr.data.core.db.dialect;

import com.fr.log.FRLoggerFactory;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * 根据驱动或连接选择方言
 */
public class DialectFactory {

    private DialectFactory() {
    }

    /**
     * @param driver 驱动类名
     * @return 已知驱动的方言，未知时为null
     */
    public static Dialect try2GenerateDialectByDriver(String driver) {
        // Matches exact, case-sensitive class names only; a null driver, or any name not listed,
        // yields null.
        if ("org.apache.derby.jdbc.EmbeddedDriver".equals(driver) || "org.apache.derby.jdbc.ClientDriver".equals(driver)) {
            return new DerbyDialect();
        } else if ("oracle.jdbc.driver.OracleDriver".equals(driver) || "oracle.jdbc.OracleDriver".equals(driver)) {
            return new OracleDialect();
        } else if ("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(driver)
                || "com.microsoft.jdbc.sqlserver.SQLServerDriver".equals(driver)
                || "net.sourceforge.jtds.jdbc.Driver".equals(driver)) {
            return new MSSQLDialect();
        } else if ("com.mysql.jdbc.Driver".equals(driver) || "com.mysql.cj.jdbc.Driver".equals(driver)
                || "org.mariadb.jdbc.Driver".equals(driver)) {
            return new MySQLDialect();
        }
        return null;
    }

    /**
     * @param conn 数据库连接
     * @return 按数据库产品名和版本选择的方言，未知时为DefaultDialect
     */
    public static Dialect generateDialect(Connection conn) {
        try {
            DatabaseMetaData metaData = conn.getMetaData();
            // Lower-casing makes the contains checks ignore case, e.g. Apache Derby matches derby.
            String productName = metaData.getDatabaseProductName().toLowerCase();
            if (productName.contains("derby")) {
                return new DerbyDialect();
            } else if (productName.contains("oracle")) {
                return new OracleDialect();
            } else if (productName.contains("microsoft sql server")) {
                // Only SQL Server also needs the major version, which MSSQLDialect maps to its
                // 2000, 2005 or generic executor.
                return new MSSQLDialect(metaData.getDatabaseMajorVersion());
            } else if (productName.contains("mysql") || productName.contains("mariadb")) {
                return new MySQLDialect();
            }
        } catch (SQLException e) {
            FRLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        return new DefaultDialect();
    }
}
