/*
 * Describes one column to create: its name, java.sql.Types code, optional size text and
 * nullability, all fixed at construction.
 */
package com.fr.data.core.db.tableObject;

public class Column {
    private String name;
    private int type;
    /**
     * Kept as text, not a number, and passed on unparsed.
     */
    private String size;
    private boolean nullable;

    /**
     * @param type java.sql.Types中的类型
     * @param size 长度，没有时为null
     */
    public Column(String name, int type, String size, boolean nullable) {
        this.name = name;
        this.type = type;
        this.size = size;
        this.nullable = nullable;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getSize() {
        return size;
    }

    public boolean isNullable() {
        return nullable;
    }
}
