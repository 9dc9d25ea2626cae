// Stand-in for the maker's com.fr.third.alibaba.druid.pool.DruidDataSource (fine-third), which cannot be had.
package com.fr.third.alibaba.druid.pool;

public class DruidDataSource extends com.alibaba.druid.pool.DruidDataSource {
}
