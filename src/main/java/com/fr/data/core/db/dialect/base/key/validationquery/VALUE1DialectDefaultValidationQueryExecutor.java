/*
 * Supplies VALUES 1 as the default validation query, a statement that returns one row without
 * reading any table; the connection in the parameter is not used.
 */
package com.fr.data.core.db.dialect.base.key.validationquery;

import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.base.ResultExecutor;

public class VALUE1DialectDefaultValidationQueryExecutor implements ResultExecutor<DialectDefaultValidationQueryParameter, String> {

    @Override
    public String execute(DialectDefaultValidationQueryParameter parameter, Dialect current) {
        return "VALUES 1";
    }
}
