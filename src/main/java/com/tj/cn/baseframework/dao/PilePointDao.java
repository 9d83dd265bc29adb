/*
 * Storage operations for design-pile rows; SqlParam names the table and filters, and results come
 * back through callbacks.
 */
package com.tj.cn.baseframework.dao;

import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;
import com.tj.cn.commonutils.utils.dbhelper.callback.QueryCallback;
import com.tj.cn.commonutils.utils.dbhelper.callback.UpdateCallback;

import java.util.List;

public interface PilePointDao {
    void update(SqlParam sqlParam, UpdateCallback callback);

    /**
     * Inserts the whole list under one conflict strategy, without a callback.
     */
    void insertAll(SqlParam sqlParam, Strategy strategy, List<PilePointModel> piles);

    void query(SqlParam sqlParam, QueryCallback callback);
}
