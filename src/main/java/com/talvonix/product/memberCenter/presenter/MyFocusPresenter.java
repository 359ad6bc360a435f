/*
 * Pages the user's followed items by forwarding each page number and the inherited uid to
 * MemberCenterService, with this presenter as the callback.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BaseListView;

public class MyFocusPresenter extends BaseListPresenter {


    public MyFocusPresenter(Context context, BaseListView baseView, ReaderApplication readApp) {
        super(context, baseView,readApp);
    }

    @Override
    protected void getData(int page) {
        // Uses uid, as the collection presenter does, and not userId.
        MemberCenterService.getInstance().getMyFocus(page,uid,this);
    }

}
