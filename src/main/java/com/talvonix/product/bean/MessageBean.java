/*
 * Nests notices under data.noticeList, with each notice holding an id, title, content, date, read
 * marker and push data, all as Strings. Reaching them takes getData().getNoticeList(), and both
 * levels are null until set. No field is parsed here: the date, the read marker and the push data
 * stay text, so any comparison or decoding is left to the caller.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Notices (getSysNoticeList, getPersonNoticeList): {data: {noticeList: [{id, title, content, msgDate, isRead, pushData}]}}.
 */
public class MessageBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<NoticeListBean> noticeList;

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NoticeListBean> noticeList) {
            this.noticeList = noticeList;
        }

        public static class NoticeListBean implements Serializable {

            private String id;
            private String title;
            private String content;
            /**
             * Kept as text, so sorting notices by it orders them by character, not by time, unless
             * the format happens to sort that way.
             */
            private String msgDate;
            /**
             * A String, not a boolean, so a check has to compare text; the class fixes no values
             * for read or unread.
             */
            private String isRead;
            /**
             * Passed through as one String; nothing here splits or parses it.
             */
            private String pushData;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMsgDate() {
                return msgDate;
            }

            public void setMsgDate(String msgDate) {
                this.msgDate = msgDate;
            }

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public String getPushData() {
                return pushData;
            }

            public void setPushData(String pushData) {
                this.pushData = pushData;
            }
        }
    }
}
