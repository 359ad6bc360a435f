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

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean implements Serializable {

            private int fileid;
            private String title;
            private int articleType;
            private String resourceId;
            private String resourceCode;
            private String contentUrl;
            private String picBig;
            private String authors;
            private String textAbstract;

            public int getFileid() {
                return fileid;
            }

            public void setFileid(int fileid) {
                this.fileid = fileid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public String getResourceCode() {
                return resourceCode;
            }

            public void setResourceCode(String resourceCode) {
                this.resourceCode = resourceCode;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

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
