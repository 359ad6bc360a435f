/*
 * Pages the user's "ask government" list by forwarding the page number and the inherited userId to
 * MemberCenterService, with this presenter receiving the result.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BaseListView;

public class MyAskGovPresentImpl extends BaseListPresenter {


    public MyAskGovPresentImpl(Context context, BaseListView baseView, ReaderApplication readApp) {
        super(context, baseView,readApp);
    }

    @Override
    protected void getData(int page) {
        // The service reports back through the inherited callback methods of this presenter.
        MemberCenterService.getInstance().getMyAskGov(page,userId,this);
    }

}
