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
        }
    }
}
