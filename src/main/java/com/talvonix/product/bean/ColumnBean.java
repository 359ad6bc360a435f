package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A column's articles (getColumnArticles, getRankingListArticles, getSubjectArticles): {list: [article]}.
 */
public class ColumnBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int fileid;
        private String title;
        private int articleType;
        private String resourceId;
        private String resourceCode;
        private String contentUrl;
        private String picMiddle;
        private String authors;
        private String textAbstract;
        private int free;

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

        public String getPicMiddle() {
            return picMiddle;
        }

        public void setPicMiddle(String picMiddle) {
            this.picMiddle = picMiddle;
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

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }
    }
}
