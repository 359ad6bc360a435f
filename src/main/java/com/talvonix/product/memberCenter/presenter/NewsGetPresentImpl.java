/*
 * Pages news for one column, passing the page number, columnId and the inherited userId to
 * MemberCenterService, with this presenter as the callback.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BaseListView;

public class NewsGetPresentImpl extends BaseListPresenter {


    /**
     * Public and never set by the constructor, so callers must assign it before data loads; until
     * then null is sent.
     */
    public String columnId;
    public NewsGetPresentImpl(Context context, BaseListView baseView, ReaderApplication readApp) {
        super(context, baseView,readApp);
    }

    @Override
    protected void getData(int page) {
        MemberCenterService.getInstance().getMyNews(page,columnId,userId,this);
    }

}
