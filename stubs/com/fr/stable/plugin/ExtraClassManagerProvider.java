// Stand-in for the maker's com.fr.stable.plugin.ExtraClassManagerProvider (fine-core), which cannot be had.
package com.fr.stable.plugin;

public interface ExtraClassManagerProvider {
    String XML_TAG = "ExtraClassManager";

    Object getSingle(String tagName);
}
