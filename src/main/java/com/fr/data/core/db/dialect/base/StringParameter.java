/*
 * Wraps one String; the constructor accepts any value, null included, and getValue returns it
 * unchanged.
 */
package com.fr.data.core.db.dialect.base;

public class StringParameter {
    private String value;

    public StringParameter(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
