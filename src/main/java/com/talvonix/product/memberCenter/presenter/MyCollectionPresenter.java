/*
 * Pages the user's collection list by forwarding each page number and the inherited uid to
 * MemberCenterService, with this presenter as the callback.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BaseListView;

public class MyCollectionPresenter extends BaseListPresenter {


    public MyCollectionPresenter(Context context, BaseListView baseView, ReaderApplication readApp) {
        super(context, baseView,readApp);
    }

    @Override
    protected void getData(int page) {
        // Passes uid, not userId as the activity and ask-government presenters do.
        MemberCenterService.getInstance().getMyCollection(page,uid,this);
    }

}
