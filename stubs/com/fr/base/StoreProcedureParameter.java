// Stand-in for the maker's com.fr.base.StoreProcedureParameter (fine-core), which cannot be had.
package com.fr.base;

public class StoreProcedureParameter {
    private String name;
    private int type;
    private Object value;

    public StoreProcedureParameter(String name, int type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
