/*
 * onQuery either reports an empty result once, or calls queryReal once per row with the cursor
 * standing on that row.
 */
package com.tj.cn.commonutils.utils.dbhelper.callback;

import android.database.Cursor;

/**
 * Gets each row of a query, or the word that there was none.
 */
public abstract class QueryCallback {

    protected abstract void queryReal(Cursor cursor);

    protected abstract void queryEmptyReal(String info);

    public void onQuery(Cursor cursor) {
        if (!cursor.moveToFirst()) {
            queryEmptyReal("no rows");
            return;
        }
        // queryReal must not move the cursor, because moveToNext steps on from where it stands.
        // The cursor is not closed here.
        do {
            queryReal(cursor);
        } while (cursor.moveToNext());
    }
}
