/*
 * Carries the inputs for building a foreign key clause: the constraint name, the referencing
 * columns, the referenced table and its columns, and a flag for whether the reference targets that
 * table's primary key.
 */
package com.fr.data.core.db.dialect.base.key.foreignkey.build;

public class DialectBuildForeignKeyStringParameter {
    private String name;
    private String[] fk;
    private String table;
    private String[] pk;
    private boolean referencesPrimaryKey;

    /**
     * fk and pk are stored as the caller's own arrays, so later changes to them show through the
     * getters.
     */
    public DialectBuildForeignKeyStringParameter(String name, String[] fk, String table, String[] pk, boolean referencesPrimaryKey) {
        this.name = name;
        this.fk = fk;
        this.table = table;
        this.pk = pk;
        this.referencesPrimaryKey = referencesPrimaryKey;
    }

    public String getName() {
        return name;
    }

    public String[] getFk() {
        return fk;
    }

    public String getTable() {
        return table;
    }

    public String[] getPk() {
        return pk;
    }

    public boolean isReferencesPrimaryKey() {
        return referencesPrimaryKey;
    }
}
