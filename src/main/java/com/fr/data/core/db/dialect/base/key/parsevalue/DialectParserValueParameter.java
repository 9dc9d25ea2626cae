/*
 * Pairs a raw value with an integer type code for value parsing; only the value has a getter.
 */
package com.fr.data.core.db.dialect.base.key.parsevalue;

public class DialectParserValueParameter {
    private Object valueobj;
    private int type;

    public DialectParserValueParameter(Object valueobj, int type) {
        this.valueobj = valueobj;
        this.type = type;
    }

    public Object getValueobj() {
        return valueobj;
    }
}
