/*
 * Feeds the shared paged-list presenter with questions the user asked: each getData request
 * forwards the paging cursor and the inherited userId to the question service, with this presenter
 * receiving the result.
 */
package com.talvonix.product.question.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.view.BaseListView;
import com.talvonix.product.question.model.QuestionService;

public class MyQuestionAskPresenter extends BaseListPresenter {
    public MyQuestionAskPresenter(Context context, BaseListView baseListView, ReaderApplication readerApplication) {
        super(context, baseListView, readerApplication);
    }

    @Override
    protected void getData(int lastDocId) {
        QuestionService.getInstance().loadMyAskQuestionList(lastDocId, userId, this);
    }
}
