/*
 * Parses a comments reply into a read-only tree. The top object holds ListEntity items, and each
 * item may carry an InfoEntity for the comment it answers and a QuestionListBean for a Q&A item.
 * Every field is private with a getter only, so the values come only from parsing.
 */
package com.talvonix.product.memberCenter.beans;

import com.google.gson.Gson;
import com.talvonix.product.question.bean.QuestionListBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's comments ({G}myDiscuss) or the replies to them ({G}myDiscussReply):
 * {"list": [ListEntity]}.
 */
public class MyComment implements Serializable {
    /**
     * Null when the reply has no list key.
     */
    private List<ListEntity> list;

    /**
     * Builds a new Gson on each call. Gson returns null for null input and throws
     * JsonSyntaxException for malformed JSON, so callers must handle both.
     */
    public static MyComment objectFromData(String str) {
        return new Gson().fromJson(str, MyComment.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private int id;
        private int articleID;
        private int articleType;
        private int sourceType;
        /** 1 for a comment on a picture article. */
        private int type;
        private String topic;
        private String content;
        private String created;
        private String userName;
        private String userIcon;
        /** The comment replied to. */
        private InfoEntity info;
        /** The question, for comments on a Q&A item. */
        private QuestionListBean subInfo;

        public int getId() {
            return id;
        }

        public int getArticleID() {
            return articleID;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getType() {
            return type;
        }

        public String getTopic() {
            return topic;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public QuestionListBean getSubInfo() {
            return subInfo;
        }
    }

    /**
     * Static rather than inner, so Gson can create it without an enclosing MyComment.
     */
    public static class InfoEntity implements Serializable {
        private String parentUser;
        private String parentContent;

        public String getParentUser() {
            return parentUser;
        }

        public String getParentContent() {
            return parentContent;
        }
    }
}
