/*
 * Supplies the column values of one row, chosen by its position.
 */
package com.tj.cn.commonutils.utils.dbhelper.callback;

import android.content.ContentValues;

public interface InsertCallback {
    /**
     * The values of the row at position.
     */
    ContentValues insertReal(int position);
}
