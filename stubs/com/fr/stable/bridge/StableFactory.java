// Stand-in for the maker's com.fr.stable.bridge.StableFactory (fine-core), which cannot be had.
package com.fr.stable.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StableFactory {
    private static final Map<String, Object> MARKED = new ConcurrentHashMap<String, Object>();

    private StableFactory() {
    }

    public static <T> T getMarkedObject(String name, Class<T> type) {
        Object object = name == null ? null : MARKED.get(name);
        return type.isInstance(object) ? type.cast(object) : null;
    }

    public static void registerMarkedObject(String name, Object object) {
        if (object == null) {
            MARKED.remove(name);
        } else {
            MARKED.put(name, object);
        }
    }
}
