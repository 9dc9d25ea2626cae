// Stand-in for the maker's com.fr.third.alibaba.druid.util.ClassLoaderHelper (fine-third), which cannot be had.
package com.fr.third.alibaba.druid.util;

public interface ClassLoaderHelper {
    Class<?> loadClass(String className) throws ClassNotFoundException;
}
