/*
 * Returns a fixed Quartz JDBC job-store delegate class name for Derby, ignoring both the Void
 * parameter and the dialect passed in.
 */
package com.fr.data.core.db.dialect.base.key.quartz.cls;

import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.base.ResultExecutor;

public class DerbyDialectQuartzDelegateClassExecutor implements ResultExecutor<Void, String> {

    @Override
    public String execute(Void parameter, Dialect current) {
        return "org.quartz.impl.jdbcjobstore.CloudscapeDelegate";
    }
}
