/*
 * Sends every execute call through a per-instance map of overrides, so a subclass can replace
 * single operations by registering executors in its constructor.
 */
package com.fr.data.core.db.dialect;

import com.fr.data.core.db.dialect.base.DialectResultKey;
import com.fr.data.core.db.dialect.base.ResultExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键保存执行器，未注册的键由键自身作为默认执行器
 */
public abstract class AbstractDialect implements Dialect {

    private Map<DialectResultKey, ResultExecutor> executors = new HashMap<DialectResultKey, ResultExecutor>();

    public <P, R> void putExecutor(DialectResultKey<P, R> key, ResultExecutor<P, R> executor) {
        executors.put(key, executor);
    }

    public <P, R> R execute(DialectResultKey<P, R> key) {
        return execute(key, null);
    }

    @Override
    public <P, R> R execute(DialectResultKey<P, R> key, P parameter) {
        ResultExecutor<P, R> executor = executors.get(key);
        if (executor == null) {
            executor = key;
        }
        // The dialect passes itself, so keys built from other keys, such as TABLE_2_SQL_KEY
        // calling COLUMN_2_SQL_KEY, also pick up this instance's overrides.
        return executor.execute(parameter, this);
    }
}
