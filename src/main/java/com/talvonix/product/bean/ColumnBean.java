/*
 * Wraps one list of articles whose items extend ArticleBean. Each item therefore carries
 * ArticleBean's fields plus a middle picture, authors, an abstract and a free flag. The list stays
 * null until set.
 */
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

    public static class ListBean extends ArticleBean {

        private String picMiddle;
        /**
         * Held as one String, not a list.
         */
        private String authors;
        private String textAbstract;
        /**
         * Kept as an int rather than a boolean; IntentBean.free has the same type, so the value
         * can be handed over unchanged.
         */
        private int free;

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
