// Stand-in for the maker's com.fr.plugin.injectable.PluginModule (fine-core), which cannot be had.
package com.fr.plugin.injectable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginModule {
    public static final String ExtraCore = "ExtraCore";

    private static final Map<String, Object> AGENTS = new ConcurrentHashMap<String, Object>();

    private PluginModule() {
    }

    public static Object getAgent(String key) {
        return key == null ? null : AGENTS.get(key);
    }

    public static void registerAgent(String key, Object agent) {
        if (agent == null) {
            AGENTS.remove(key);
        } else {
            AGENTS.put(key, agent);
        }
    }
}
