/*
 * Works like the asked-questions presenter but for followed questions: getData passes the last
 * item id and the inherited userId to the service's follow-list loader, with this presenter
 * receiving the result.
 */
package com.talvonix.product.question.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.view.BaseListView;
import com.talvonix.product.question.model.QuestionService;

public class MyQuestionFollowPresenter extends BaseListPresenter {

    public MyQuestionFollowPresenter(Context context, BaseListView baseListView, ReaderApplication readerApplication) {
        super(context, baseListView, readerApplication);
    }

    @Override
    protected void getData(int lastDocId) {
        QuestionService.getInstance().loadMyFollowQuestionList(lastDocId, userId, this);
    }
}
