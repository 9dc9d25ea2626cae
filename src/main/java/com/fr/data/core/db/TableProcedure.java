/*
 * Holds a table, view or stored procedure found in metadata: its schema, its name and a type
 * string such as TABLE, VIEW or PROCEDURE.
 */
package com.fr.data.core.db;

public class TableProcedure {
    private String schema;
    private String name;
    private String type;

    public TableProcedure(String schema, String name, String type) {
        this.schema = schema;
        this.name = name;
        this.type = type;
    }

    public String getSchema() {
        return schema;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
