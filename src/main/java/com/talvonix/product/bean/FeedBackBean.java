/*
 * Unlike most answers here, data is the list itself rather than an object holding one, so a reader
 * goes from getData() straight to the messages. The list stays null until set.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's feedback messages (getFeedBackByUserId): {data: [{content, createTime}]}.
 */
public class FeedBackBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String content;
        /**
         * Kept as a long with no unit fixed in this class.
         */
        private long createTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
