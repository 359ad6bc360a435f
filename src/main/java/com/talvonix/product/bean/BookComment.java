/*
 * Wraps the server's reply listing one user's book comments: a status code and a list of rows,
 * each holding the comment, the book it is about and its counts. Both levels are Serializable, so
 * a row can be passed between screens inside an Intent.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's book comments (getCommentsListByUserId): {code, data: [comment]}.
 */
public class BookComment implements Serializable {

    /**
     * The status code as received; this class does not check it, so callers compare it before
     * trusting data.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment row, which carries the book's name, summary and cover alongside the comment
     * itself.
     */
    public static class DataBean implements Serializable {

        /**
         * The ids are strings here, while ArticleBean.fileid is an int.
         */
        private String commentId;
        private String bookId;
        private String bookName;
        private String bookSummary;
        private String coverUrl;
        private String content;
        /**
         * Kept as the received text; nothing here parses it.
         */
        private String createDate;
        /**
         * The same bare int code as ArticleBean.articleType.
         */
        private int articleType;
        /**
         * The like and reply counts read 0 until set.
         */
        private int likeCount;
        private int replyCount;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookSummary() {
            return bookSummary;
        }

        public void setBookSummary(String bookSummary) {
            this.bookSummary = bookSummary;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }
    }
}
