/*
 * Callbacks that a question-list screen implements: cached data first, then fresh or next-page
 * results, the paging state and the category tags.
 */
package com.talvonix.product.question.view;

import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.bean.QuestionTypeBean;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.List;

/**
 * 问答栏目下的问题列表
 */
public interface QuestionColumnListView extends BaseView {

    void loadLocalData(List<QuestionListBean> localData);

    /**
     * The flags tell the view whether the load is a refresh or a load-more.
     */
    void startLoadNetData(boolean isRefresh, boolean isLoadMore);

    void getNewData(List<QuestionListBean> dataList);

    void getNextData(List<QuestionListBean> dataList);

    /** 是否还有更多，以及最后一个问题的 id */
    void setHasMoretData(boolean hasMore, int lastId);

    /** 问题分类 */
    void updateTagList(List<QuestionTypeBean> typeBeans);
}
