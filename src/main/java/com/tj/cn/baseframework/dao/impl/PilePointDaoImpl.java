/*
 * Batch-inserts design piles by turning each model into ContentValues and handing the list to the
 * base class's single-transaction insert.
 */
package com.tj.cn.baseframework.dao.impl;

import android.content.ContentValues;

import com.tj.cn.baseframework.dao.PilePointDao;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;

import java.util.ArrayList;
import java.util.List;

public class PilePointDaoImpl extends BaseDaoImpl implements PilePointDao {

    @Override
    public void insertAll(SqlParam sqlParam, Strategy strategy, List<PilePointModel> piles) {
        // Every row is built before the transaction starts, so failures during conversion happen
        // before any database write.
        List<ContentValues> rows = new ArrayList<>();
        for (PilePointModel pile : piles) {
            // getContentValues comes from DbModel and decides which fields become columns.
            rows.add(pile.getContentValues());
        }
        insertRows(sqlParam, strategy, rows);
    }
}
