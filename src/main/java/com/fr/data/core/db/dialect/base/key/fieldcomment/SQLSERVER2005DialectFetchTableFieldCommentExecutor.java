package com.fr.data.core.db.dialect.base.key.fieldcomment;

/**
 * SQLSERVER2005及其以上的方言获得字段注释的类
 */
public class SQLSERVER2005DialectFetchTableFieldCommentExecutor extends SQLSERVERDialectFetchTableFieldCommentExecutor {
}
