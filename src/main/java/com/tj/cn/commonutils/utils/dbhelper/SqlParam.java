/*
 * Holds an immutable set of query parts put together by a Builder. The Builder takes the model
 * class, and its setters chain and may be called in any order. build copies the current values
 * into a SqlParam, whose getters hand them on. Any part that is never set stays null.
 */
package com.tj.cn.commonutils.utils.dbhelper;

/**
 * One statement's table, selection with its arguments, order and limit. The table is the simple
 * name of the model class.
 */
public class SqlParam {
    private final String table;
    private final String selection;
    private final String[] selectionArgs;
    private final String orderBy;
    private final String limit;

    private SqlParam(Builder builder) {
        table = builder.table;
        selection = builder.selection;
        selectionArgs = builder.selectionArgs;
        orderBy = builder.orderBy;
        limit = builder.limit;
    }

    public String getTable() {
        return table;
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        return limit;
    }

    public static class Builder {
        private final String table;
        private String selection;
        private String[] selectionArgs;
        private String orderBy;
        private String limit;

        public Builder(Class<?> model) {
            // getSimpleName drops the package, and for a nested class also the enclosing class
            // name. The class and its table must therefore share that name, and renaming the class
            // changes the table looked for.
            table = model.getSimpleName();
        }

        /**
         * A where clause with ? for each value, and the values.
         */
        public Builder selection(String selection, String[] selectionArgs) {
            this.selection = selection;
            this.selectionArgs = selectionArgs;
            return this;
        }

        public Builder orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Builder limit(String limit) {
            this.limit = limit;
            return this;
        }

        public SqlParam build() {
            return new SqlParam(this);
        }
    }
}
