/*
 * Describes a foreign key: its name, the referencing columns, the referenced table and the
 * referenced columns.
 */
package com.fr.data.dao;

public class ForeignKey {
    private String name;
    private String[] columns;
    private String referencedTable;
    private String[] referencedColumns;

    public ForeignKey(String name, String[] columns, String referencedTable, String[] referencedColumns) {
        this.name = name;
        // Both column arrays are stored and later returned exactly as passed in; nothing checks
        // that their lengths match.
        this.columns = columns;
        this.referencedTable = referencedTable;
        this.referencedColumns = referencedColumns;
    }

    public String getName() {
        return name;
    }

    public String[] getColumns() {
        return columns;
    }

    public String getReferencedTable() {
        return referencedTable;
    }

    public String[] getReferencedColumns() {
        return referencedColumns;
    }
}
