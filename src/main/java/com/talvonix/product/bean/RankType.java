/*
 * Plain holder for a ranking screen's tab list, with no logic, so a null list or unset field
 * passes through unchanged.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Ranking sub-lists (getSubRankingList): {data: [{colId, colName}]}; checked marks the selected tab.
 */
public class RankType implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Kept as a String although it identifies a column, so callers compare it as text.
         */
        private String colId;
        private String colName;
        /**
         * Primitive, so every tab starts unchecked; nothing here ensures that only one tab is
         * checked at a time.
         */
        private boolean checked;

        public String getColId() {
            return colId;
        }

        public void setColId(String colId) {
            this.colId = colId;
        }

        public String getColName() {
            return colName;
        }

        public void setColName(String colName) {
            this.colName = colName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
