/*
 * Holds two column lists, columns and topColumns, each with its own nested type even though both
 * types have the same three fields. An instance of one type cannot go into the other's list
 * without copying it field by field. Both lists start null. The checked flag lives on each column
 * and is changed through setIsChecked, so the user's selection travels with the list objects
 * themselves.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The channel columns (getColumns): {data: {columns: [column], topColumns: [column]}}; isChecked marks the user's choice.
 */
public class ChannelBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<ColumnsBean> columns;
        private List<TopColumnsBean> topColumns;

        public List<ColumnsBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnsBean> columns) {
            this.columns = columns;
        }

        public List<TopColumnsBean> getTopColumns() {
            return topColumns;
        }

        public void setTopColumns(List<TopColumnsBean> topColumns) {
            this.topColumns = topColumns;
        }

        public static class ColumnsBean implements Serializable {

            /**
             * An int id, unlike the String ids used by the book beans in this package.
             */
            private int columnId;
            private String columnName;
            /**
             * Defaults to false, so a freshly parsed column counts as unchosen unless the answer
             * sets the flag; the getter for this field is isIsChecked.
             */
            private boolean isChecked;

            public int getColumnId() {
                return columnId;
            }

            public void setColumnId(int columnId) {
                this.columnId = columnId;
            }

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }

            public boolean isIsChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }

        /**
         * Same fields as ColumnsBean but a separate type, so code that handles both lists must be
         * written for each type or convert between them.
         */
        public static class TopColumnsBean implements Serializable {

            private int columnId;
            private String columnName;
            private boolean isChecked;

            public int getColumnId() {
                return columnId;
            }

            public void setColumnId(int columnId) {
                this.columnId = columnId;
            }

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }

            public boolean isIsChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
