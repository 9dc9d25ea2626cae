// Stand-in for the maker's com.fr.third.alibaba.druid.util.ClassLoaderFactory (fine-third), which cannot be had.
package com.fr.third.alibaba.druid.util;

public final class ClassLoaderFactory {
    private static volatile ClassLoaderHelper helper;

    private ClassLoaderFactory() {
    }

    public static void registerCLassLoaderHelper(ClassLoaderHelper classLoaderHelper) {
        helper = classLoaderHelper;
    }
}
