/*
 * Picks the JDBC connection pool to use: a DataSourceProcessor registered through the plugin
 * module wins, otherwise a Druid-backed adapter is built. The static block runs once, when the
 * class is initialised and so before createDataSourceAdapter can run, and makes Druid load driver
 * classes through GeneralUtils.classForName.
 */
package com.fr.data.pool;

import com.fr.general.GeneralUtils;
import com.fr.plugin.injectable.PluginModule;
import com.fr.stable.fun.DataSourceProcessor;
import com.fr.stable.plugin.ExtraClassManagerProvider;
import com.fr.stable.pool.DataSourceAdapter;
import com.fr.third.alibaba.druid.util.ClassLoaderFactory;
import com.fr.third.alibaba.druid.util.ClassLoaderHelper;

/**
 * jdbc pool.
 */
public final class DataSourceFactory {

    static {
        ClassLoaderFactory.registerCLassLoaderHelper(new ClassLoaderHelper() {
            @Override
            public Class<?> loadClass(String className) throws ClassNotFoundException {
                return GeneralUtils.classForName(className);
            }
        });
    }

    static DataSourceAdapter createDataSourceAdapter() {
        ExtraClassManagerProvider pluginProvider = (ExtraClassManagerProvider) PluginModule.getAgent(PluginModule.ExtraCore);
        if (pluginProvider != null) {
            // A missing plugin agent and a missing processor both fall through to the default
            // Druid pool.
            DataSourceProcessor processor = (DataSourceProcessor) pluginProvider.getSingle("DataSourceProcessor");
            if (processor != null) {
                return processor.createDataSource();
            }
        }
        return new DruidDataSource();
    }
}
