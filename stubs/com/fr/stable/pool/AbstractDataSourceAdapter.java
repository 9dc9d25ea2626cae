// Stand-in for the maker's com.fr.stable.pool.AbstractDataSourceAdapter (fine-core), which cannot be had.
package com.fr.stable.pool;

public abstract class AbstractDataSourceAdapter implements DataSourceAdapter {
}
