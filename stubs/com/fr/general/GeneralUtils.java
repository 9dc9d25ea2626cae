// Stand-in for the maker's com.fr.general.GeneralUtils (fine-core), which cannot be had.
package com.fr.general;

public final class GeneralUtils {
    private GeneralUtils() {
    }

    public static Class<?> classForName(String className) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null) {
            try {
                return Class.forName(className, true, loader);
            } catch (ClassNotFoundException e) {
                // fall through to this class's own loader
            }
        }
        return Class.forName(className);
    }
}
