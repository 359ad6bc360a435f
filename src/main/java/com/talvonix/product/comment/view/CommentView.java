/*
 * Callbacks of the comment screen, with one list for each kind of comment plus paging state;
 * lastId is a String even though Comment.id is an int.
 */
package com.talvonix.product.comment.view;

import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 评论列表：热门评论、普通评论与回复
 */
public interface CommentView extends BaseView {

    void getHotCommentsData(ArrayList<Comment> comments);

    void getNomalCommentsData(ArrayList<Comment> comments);

    void getReplyCommentsData(ArrayList<Comment> comments);

    /** 是否还有更多，以及最后一条评论的 id */
    void setHasMoretData(boolean hasMore, String lastId);
}
