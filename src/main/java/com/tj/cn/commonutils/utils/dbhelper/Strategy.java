/*
 * Maps each choice to the SQLiteDatabase conflict flag passed with an insert.
 */
package com.tj.cn.commonutils.utils.dbhelper;

import android.database.sqlite.SQLiteDatabase;

/**
 * What an insert does with a row whose key is already stored.
 */
public enum Strategy {
    /**
     * REPLACE deletes the stored row and writes the new one. IGNORE keeps the stored row and drops
     * the new one.
     */
    REPLACE(SQLiteDatabase.CONFLICT_REPLACE),
    IGNORE(SQLiteDatabase.CONFLICT_IGNORE);

    private final int conflict;

    Strategy(int conflict) {
        this.conflict = conflict;
    }

    public int getConflict() {
        return conflict;
    }
}
