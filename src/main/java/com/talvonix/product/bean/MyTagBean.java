/*
 * Nests the tag entries under data.list, each pairing a tag name with the owning user id, both as
 * Strings. Reaching them takes getData().getList(), and both levels are null until set. Nothing
 * here removes duplicate tag names.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's tags (tag/getListByUserId): {data: {list: [{tagName, userId}]}}.
 */
public class MyTagBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String tagName;
            /**
             * Every entry carries its own userId; the class does not check that all entries share
             * the same one.
             */
            private String userId;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
