// Stand-in for the maker's com.fr.plugin.solution.sandbox.collection.PluginSandboxCollections (fine-core), which cannot be had.
package com.fr.plugin.solution.sandbox.collection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginSandboxCollections {
    private PluginSandboxCollections() {
    }

    public static <K, V> Map<K, V> newSandboxMap() {
        return new ConcurrentHashMap<K, V>();
    }
}
