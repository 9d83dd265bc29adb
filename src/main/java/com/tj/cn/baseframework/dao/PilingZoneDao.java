/*
 * Single-row insert for pile-zone records, with the values supplied by a callback.
 */
package com.tj.cn.baseframework.dao;

import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;
import com.tj.cn.commonutils.utils.dbhelper.callback.InsertCallback;

public interface PilingZoneDao {
    void insert(SqlParam sqlParam, Strategy strategy, InsertCallback callback);
}
