// Stand-in for the maker's com.fr.general.RecordManager (fine-core), which cannot be had.
package com.fr.general;

public interface RecordManager {
}
