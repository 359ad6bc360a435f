/*
 * Holds the article list of one channel page, each row reduced to its title and publish time as
 * plain strings.
 */
package com.talvonix.product.base;

import java.util.List;

/**
 * A page of a channel's articles (getArticles): {list: [{title, publishtime, ...}]}.
 */
public class ChannelINfo {

    /**
     * Stays null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String title;
        /**
         * Kept as the text received; nothing here parses it.
         */
        private String publishtime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }
    }
}
