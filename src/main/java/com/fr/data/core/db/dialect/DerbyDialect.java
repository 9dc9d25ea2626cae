/*
 * Builds a dialect that inherits everything from DefaultDialect and registers four executors, each
 * stored under a DialectKeyConstants key, during construction.
 */
package com.fr.data.core.db.dialect;

import com.fr.data.core.db.dialect.base.DialectKeyConstants;
import com.fr.data.core.db.dialect.base.key.column.typetosql.DerbyDialectColumnType2SQLExecutor;
import com.fr.data.core.db.dialect.base.key.limit.limitqueryfields.DialectLimit1WhenQueryFieldsExecutor;
import com.fr.data.core.db.dialect.base.key.quartz.cls.DerbyDialectQuartzDelegateClassExecutor;
import com.fr.data.core.db.dialect.base.key.validationquery.VALUE1DialectDefaultValidationQueryExecutor;

public class DerbyDialect extends DefaultDialect {
    /**
     * The implicit superclass constructor runs before these putExecutor calls, so these
     * registrations happen after DefaultDialect's own setup.
     */
    public DerbyDialect() {
        // Column-type-to-SQL conversion is looked up through COLUMN_TYPE_2_SQL_KEY.
        putExecutor(DialectKeyConstants.COLUMN_TYPE_2_SQL_KEY, new DerbyDialectColumnType2SQLExecutor());

        // quartz
        putExecutor(DialectKeyConstants.QUARTZ_DELEGATE_CLASS_KEY, new DerbyDialectQuartzDelegateClassExecutor());

        // validation
        putExecutor(DialectKeyConstants.DEFAULT_VALIDATION_QUERY_KEY, new VALUE1DialectDefaultValidationQueryExecutor());

        // direct limit
        putExecutor(DialectKeyConstants.DIRECT_LIMIT_WHEN_QUERY_FIELDS, new DialectLimit1WhenQueryFieldsExecutor());
    }
}
