/*
 * Links a Table identity to the Column definitions that map onto it; both are set once, and the
 * column array is returned without copying.
 */
package com.fr.data.dao;

import com.fr.data.core.db.dml.Table;
import com.fr.data.core.db.tableObject.Column;

public class ObjectMappingTable {
    private Table table;
    private Column[] columns;

    public ObjectMappingTable(Table table, Column[] columns) {
        this.table = table;
        this.columns = columns;
    }

    public Table getTable() {
        return table;
    }

    public Column[] getColumns() {
        return columns;
    }
}
