package com.fr.data.core.db.dialect.base;

/**
 * 方言操作的键，同时是该操作的默认执行器
 */
public abstract class DialectResultKey<P, R> implements ResultExecutor<P, R> {
}
