/*
 * Storage operations for pile-process records: callback-driven queries and single-row inserts.
 */
package com.tj.cn.baseframework.dao;

import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;
import com.tj.cn.commonutils.utils.dbhelper.callback.InsertCallback;
import com.tj.cn.commonutils.utils.dbhelper.callback.QueryCallback;

public interface PilingProcessDao {
    void query(SqlParam sqlParam, QueryCallback callback);

    void insert(SqlParam sqlParam, Strategy strategy, InsertCallback callback);
}
