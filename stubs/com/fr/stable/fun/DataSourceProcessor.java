// Stand-in for the maker's com.fr.stable.fun.DataSourceProcessor (fine-core), which cannot be had.
package com.fr.stable.fun;

import com.fr.stable.pool.DataSourceAdapter;

public interface DataSourceProcessor {
    DataSourceAdapter createDataSource();
}
