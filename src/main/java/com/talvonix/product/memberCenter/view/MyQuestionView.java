/*
 * Callbacks for the paged list of the user's questions: loading and three kinds of error display,
 * loadMyQuestionData for the first page, loadNextData for appended pages, and setHasMoretData
 * carrying the paging cursor lastDocId.
 */
package com.talvonix.product.memberCenter.view;

import com.talvonix.product.memberCenter.beans.MyQuestion;

import java.util.List;

/**
 * List of the questions the user asked.
 */
public interface MyQuestionView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void startLoadData(boolean isRefresh, boolean isLoadMore);

    void setHasMoretData(boolean hasMoreData, int lastDocId);

    void loadMyQuestionData(List<MyQuestion> list);

    void loadNextData(List<MyQuestion> list);
}
