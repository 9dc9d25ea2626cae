/*
 * Wraps a single Object, possibly null; the constructor does no checking and getObject returns it
 * unchanged.
 */
package com.fr.data.core.db.dialect.base.key.check.isnull;

public class DialectNullCheckParameter {
    private Object object;

    public DialectNullCheckParameter(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
