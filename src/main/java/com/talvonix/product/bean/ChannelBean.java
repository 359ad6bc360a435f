package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The channel columns (getColumns): {data: {columns: [column], topColumns: [column]}}.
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
        }

        public static class TopColumnsBean implements Serializable {
        }
    }
}
