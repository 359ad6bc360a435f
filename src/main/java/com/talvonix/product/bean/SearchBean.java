/*
 * Holds a search answer as a wrapper around a list of result entries, each an ArticleBean with
 * extra display fields. It has no logic, and an unset list stays null.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Search results (searchIndex, getSearchHotList): {data: {dataList: [result]}}.
 */
public class SearchBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null rather than empty when it was never set.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One result entry; it keeps what ArticleBean declares and adds a large picture, the
         * authors and an abstract.
         */
        public static class DataListBean extends ArticleBean {

            private String picBig;
            private String authors;
            private String textAbstract;

            public String getPicBig() {
                return picBig;
            }

            public void setPicBig(String picBig) {
                this.picBig = picBig;
            }

            public String getAuthors() {
                return authors;
            }

            public void setAuthors(String authors) {
                this.authors = authors;
            }

            public String getTextAbstract() {
                return textAbstract;
            }

            public void setTextAbstract(String textAbstract) {
                this.textAbstract = textAbstract;
            }
        }
    }
}
