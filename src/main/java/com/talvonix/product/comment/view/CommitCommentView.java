/*
 * View callback that learns only whether posting a comment succeeded.
 */
package com.talvonix.product.comment.view;

import com.talvonix.product.welcome.view.base.BaseView;

/**
 * 发表评论的结果
 */
public interface CommitCommentView extends BaseView {

    void isCommitCommentSucess(boolean isSuccess);
}
