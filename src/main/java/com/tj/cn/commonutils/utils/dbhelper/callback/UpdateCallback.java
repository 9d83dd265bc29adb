/*
 * Supplies the new column values for an update, by position.
 */
package com.tj.cn.commonutils.utils.dbhelper.callback;

import android.content.ContentValues;

public interface UpdateCallback {
    /**
     * The new values of the selected rows.
     */
    ContentValues updateReal(int position);
}
