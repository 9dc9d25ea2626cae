/*
 * Identifies a table by schema and name; both are set once in the constructor and never changed.
 */
package com.fr.data.core.db.dml;

public class Table {
    private String schema;
    private String name;

    public Table(String schema, String name) {
        this.schema = schema;
        this.name = name;
    }

    public String getSchema() {
        return schema;
    }

    public String getName() {
        return name;
    }
}
