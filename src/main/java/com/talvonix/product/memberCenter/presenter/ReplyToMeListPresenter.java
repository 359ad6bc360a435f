/*
 * Loads pages of replies to the user's discussions through MemberCenterService, with this
 * presenter passed as the listener for each page.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BaseListView;

/**
 * 内容：回复我的
 */
public class ReplyToMeListPresenter extends BaseListPresenter{
    public ReplyToMeListPresenter(Context context, BaseListView readView, ReaderApplication readApp) {
        super(context, readView, readApp);

    }


    @Override
    protected void getData(int page) {

        // userId is inherited from BaseListPresenter. Passing this lets the service report each
        // page back to this presenter.
        MemberCenterService.getInstance().getMyDiscussReply(page,userId,this);
    }
}
