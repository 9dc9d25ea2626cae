/*
 * Single-method contract that turns a parameter object P into a result R for the given dialect.
 */
package com.fr.data.core.db.dialect.base;

import com.fr.data.core.db.dialect.Dialect;

public interface ResultExecutor<P, R> {

    R execute(P parameter, Dialect current);
}
