/*
 * Runs from a subclass constructor: it makes the folder, opens or creates the file, registers the
 * handle in a static map under key, and only then calls createBaseTable, so the tables exist
 * before data-access classes look the database up by key.
 */
package com.tj.cn.baseframework.bus.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens or creates the SQLite file path/file, lets the subclass create its tables, and keeps the
 * open database under its key for the data-access classes.
 */
public abstract class DbComponent {
    private static final String TAG = "DbComponent";
    private static final Map<String, SQLiteDatabase> DATABASES = new ConcurrentHashMap<>();

    protected SQLiteDatabase mDatebase;

    public DbComponent(String key, String path, String file) {
        new File(path).mkdirs();
        mDatebase = SQLiteDatabase.openOrCreateDatabase(new File(path, file), null);
        // A second component with the same key replaces the earlier handle in the map.
        DATABASES.put(key, mDatebase);
        // createBaseTable runs inside the base constructor, before the subclass's own field
        // initializers, so an override must not rely on its fields.
        createBaseTable();
    }

    public abstract void createBaseTable();

    /**
     * A failing statement is logged and the caller goes on.
     */
    public void execSQL(String sql) {
        try {
            mDatebase.execSQL(sql);
        } catch (SQLException e) {
            Log.e(TAG, sql + ": " + e.getMessage());
        }
    }

    public static SQLiteDatabase getDatabase(String key) {
        // null when no component has registered that key yet.
        return DATABASES.get(key);
    }
}
