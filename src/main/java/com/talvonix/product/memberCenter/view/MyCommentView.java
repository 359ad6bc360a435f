/*
 * Callbacks a presenter drives for the user's comment list: loading and error feedback, the first
 * page through loadMyCommentData, later pages through loadNextData, and setHasMoretData reporting
 * whether more follow after lastDocId.
 */
package com.talvonix.product.memberCenter.view;

import com.talvonix.product.memberCenter.beans.MyComment;

import java.util.ArrayList;

/**
 * List of the user's own comments.
 */
public interface MyCommentView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void startLoadData(boolean isRefresh, boolean isLoadMore);

    void setHasMoretData(boolean hasMoreData, int lastDocId);

    void loadMyCommentData(ArrayList<MyComment.ListEntity> dataList);

    void loadNextData(ArrayList<MyComment.ListEntity> dataList);
}
