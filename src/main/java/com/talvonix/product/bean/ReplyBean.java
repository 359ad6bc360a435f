/*
 * Holds one page of replies to a comment as a wrapper around a reply list and a total count. There
 * is no logic, so unset lists stay null and unset counts stay 0.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Replies to a comment (v_api_reply_list): {data: {list: [reply], totalCount}}.
 */
public class ReplyBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Primitive, so 0 when unset; it is stored apart from list and not computed from
         * list.size(), so the two values can differ.
         */
        private int totalCount;
        /**
         * Null rather than empty when it was never set.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One reply: its text is in title, with the author's name, icon and level. Every field is
         * a String, so nothing is parsed or checked here.
         */
        public static class ListBean implements Serializable {

            private String title;
            private String userName;
            private String userIcon;
            private String userLevel;
            /**
             * Kept as the raw text received; sorting or formatting by time must parse it
             * elsewhere.
             */
            private String createTime;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(String userLevel) {
                this.userLevel = userLevel;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
