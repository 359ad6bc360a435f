/*
 * Nests a list of comments under data. Each comment holds who wrote it, the text, star fields,
 * counts and a creation time. Every level is a plain mutable holder that starts null or zero.
 * Nothing here checks or sorts the comments, so they stay in the order the list was given. A
 * reader must null-check data and commentList before walking the comments.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A book's comments (getCommentsBySIdAndBId): {data: {commentList: [comment]}}.
 */
public class CommentBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public static class CommentListBean implements Serializable {

            /**
             * A numeric id per comment, while userId is a String; the two are never compared here.
             */
            private int id;
            private String userId;
            /**
             * userName and userNickName are both kept; the class does not choose which one to
             * display.
             */
            private String userName;
            private String userNickName;
            private String userIcon;
            /**
             * The level is kept as a String, not a number, so any ordering by level needs parsing
             * by the caller.
             */
            private String userLevel;
            private String comments;
            /**
             * starLevel and starCount are two separate ints; no method relates them or holds them
             * to a range.
             */
            private int starLevel;
            private int starCount;
            /**
             * The counters default to zero when absent, so a zero cannot tell a missing count from
             * a real one.
             */
            private int supportCount;
            private int replyCount;
            /**
             * Spelled createtime in lower case, so its accessors are getCreatetime and
             * setCreatetime, unlike getCreateTime in FeedBackBean and MediaListBean; it is a long
             * with no unit fixed in this class.
             */
            private long createtime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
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

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public int getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(int starLevel) {
                this.starLevel = starLevel;
            }

            public int getStarCount() {
                return starCount;
            }

            public void setStarCount(int starCount) {
                this.starCount = starCount;
            }

            public int getSupportCount() {
                return supportCount;
            }

            public void setSupportCount(int supportCount) {
                this.supportCount = supportCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }
        }
    }
}
