/*
 * Paged topic list: getData asks MemberCenterService.getTopic for the given page with the
 * logged-in userId, passing itself as the callback, so BaseListPresenter's page logic handles the
 * results.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BaseListView;

public class EventsGetPresentImpl extends BaseListPresenter {

    public EventsGetPresentImpl(Context context, BaseListView view, ReaderApplication readerApplication) {
        super(context, view, readerApplication);
    }

    @Override
    protected void getData(int page) {
        MemberCenterService.getInstance().getTopic(page, userId, this);
    }
}
