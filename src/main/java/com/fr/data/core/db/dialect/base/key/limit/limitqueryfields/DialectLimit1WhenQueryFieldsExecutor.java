/*
 * A ResultExecutor with no input that returns a fixed Boolean for any dialect it is given.
 */
package com.fr.data.core.db.dialect.base.key.limit.limitqueryfields;

import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.base.ResultExecutor;

/**
 * 取字段时直接用分页取一行
 */
public class DialectLimit1WhenQueryFieldsExecutor implements ResultExecutor<Void, Boolean> {

    @Override
    public Boolean execute(Void parameter, Dialect current) {
        // Constant true; neither the Void parameter nor the dialect is consulted.
        return true;
    }
}
