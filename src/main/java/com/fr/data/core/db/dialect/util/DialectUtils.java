/*
 * Static helper that formats a database link as a suffix for object names.
 */
package com.fr.data.core.db.dialect.util;

import com.fr.stable.StringUtils;

public class DialectUtils {

    /**
     * 数据库链接后缀，空时为空串
     */
    public static String getDBLinkValue(String dbLink) {
        // Example: remote becomes @remote.
        return StringUtils.isBlank(dbLink) ? "" : "@" + dbLink;
    }
}
