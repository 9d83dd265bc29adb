/*
 * Runs insert, update, query and batch insert against the database that DbComponent returns for
 * DB_BASE, fetching it again on every call. SqlParam supplies the table, selection, ordering and
 * limit, Strategy supplies the conflict algorithm, and the callbacks supply row values or consume
 * the cursor.
 */
package com.tj.cn.baseframework.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tj.cn.baseframework.bus.base.ComponentType;
import com.tj.cn.baseframework.bus.db.DbComponent;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;
import com.tj.cn.commonutils.utils.dbhelper.callback.InsertCallback;
import com.tj.cn.commonutils.utils.dbhelper.callback.QueryCallback;
import com.tj.cn.commonutils.utils.dbhelper.callback.UpdateCallback;

import java.util.List;

/**
 * Statements on the base database, run on the caller's thread.
 */
public class BaseDaoImpl {

    protected SQLiteDatabase database() {
        return DbComponent.getDatabase(ComponentType.DB_BASE);
    }

    public void insert(SqlParam sqlParam, Strategy strategy, InsertCallback callback) {
        // The row values come from insertReal(0). The row id or failure result of
        // insertWithOnConflict is discarded.
        database().insertWithOnConflict(sqlParam.getTable(), null, callback.insertReal(0), strategy.getConflict());
    }

    public void update(SqlParam sqlParam, UpdateCallback callback) {
        // Only rows matching the selection and args are changed; the affected-row count is
        // dropped.
        database().update(sqlParam.getTable(), callback.updateReal(0), sqlParam.getSelection(), sqlParam.getSelectionArgs());
    }

    public void query(SqlParam sqlParam, QueryCallback callback) {
        // try-with-resources closes the cursor as soon as onQuery returns, so a callback must read
        // everything it needs inside onQuery and not keep the cursor.
        try (Cursor cursor = database().query(sqlParam.getTable(), null, sqlParam.getSelection(),
                sqlParam.getSelectionArgs(), null, null, sqlParam.getOrderBy(), sqlParam.getLimit())) {
            callback.onQuery(cursor);
        }
    }

    /**
     * All rows in one transaction.
     */
    protected void insertRows(SqlParam sqlParam, Strategy strategy, List<ContentValues> rows) {
        SQLiteDatabase db = database();
        // Every insert in the batch shares one transaction.
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                db.insertWithOnConflict(sqlParam.getTable(), null, row, strategy.getConflict());
            }
            // Reached only if no insert threw, so an exception leaves the transaction unmarked and
            // endTransaction rolls every row back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
