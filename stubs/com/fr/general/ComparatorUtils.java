// Stand-in for the maker's com.fr.general.ComparatorUtils (fine-core), which cannot be had.
package com.fr.general;

public final class ComparatorUtils {
    private ComparatorUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
