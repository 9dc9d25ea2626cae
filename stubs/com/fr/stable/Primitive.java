// Stand-in for the maker's com.fr.stable.Primitive (fine-core), which cannot be had.
package com.fr.stable;

public final class Primitive {
    public static final Primitive NULL = new Primitive("NULL");

    private final String name;

    private Primitive(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
