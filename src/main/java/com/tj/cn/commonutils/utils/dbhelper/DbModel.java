/*
 * Maps a model's own fields to SQLite columns of the same name by reflection, in both directions.
 * columns() picks the fields. getContentValues turns them into values for writing. fromDdCursor
 * fills them from the row the cursor stands on.
 */
package com.tj.cn.commonutils.utils.dbhelper;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A table row whose fields are named like its columns (int, long, float, double or String).
 */
public abstract class DbModel {

    /**
     * Only fields declared by the runtime class itself are taken, not inherited ones. Static and
     * transient fields are skipped, and setAccessible lets private fields be read and written.
     */
    private List<Field> columns() {
        List<Field> columns = new ArrayList<>();
        for (Field field : getClass().getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    /**
     * Every column with its value.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns()) {
                Object value = field.get(this);
                String name = field.getName();
                // A null boxed or String field becomes a SQL NULL. A value of any type not listed
                // below, such as a boolean, is stored as its toString text, for example "true".
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Reads the cursor's current row into the fields of its columns.
     */
    public void fromDdCursor(Cursor cursor) {
        try {
            for (Field field : columns()) {
                int index = cursor.getColumnIndex(field.getName());
                // A column that the cursor lacks, or that holds NULL, leaves the field at its
                // current value. A query that selects only some columns therefore fills only those
                // fields.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class) {
                    field.setInt(this, cursor.getInt(index));
                } else if (type == long.class) {
                    field.setLong(this, cursor.getLong(index));
                } else if (type == float.class) {
                    field.setFloat(this, cursor.getFloat(index));
                } else if (type == double.class) {
                    field.setDouble(this, cursor.getDouble(index));
                } else {
                    field.set(this, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
