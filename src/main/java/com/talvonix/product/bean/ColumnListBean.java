/*
 * Another shape of the column answer. Unlike ChannelBean, it keeps only topColumns, and each entry
 * has a name and two URL fields instead of an id and a checked flag. Reaching an entry takes
 * getData().getTopColumns(), and both levels are null until set.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Columns (getColumns): {data: {topColumns: [{columnName, linkUrl, url}]}}.
 */
public class ColumnListBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<TopColumnsBean> topColumns;

        public List<TopColumnsBean> getTopColumns() {
            return topColumns;
        }

        public void setTopColumns(List<TopColumnsBean> topColumns) {
            this.topColumns = topColumns;
        }

        /**
         * Has no id field, so entries can only be told apart by name or URL.
         */
        public static class TopColumnsBean implements Serializable {

            private String columnName;
            /**
             * linkUrl and url are separate fields; nothing here derives one from the other or
             * picks between them.
             */
            private String linkUrl;
            private String url;

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
