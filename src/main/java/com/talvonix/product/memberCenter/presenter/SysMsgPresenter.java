/*
 * Loads pages of system messages through MemberCenterService, with this presenter passed as the
 * listener for each page.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BaseListView;

/**
 * 内容：系统消息
 */
public class SysMsgPresenter extends BaseListPresenter{
    public SysMsgPresenter(Context context, BaseListView readView, ReaderApplication readApp) {
        super(context, readView, readApp);

    }

    @Override
    protected void getData(int page) {
        // Passing this lets the service report the page back to this presenter's list handling.
        MemberCenterService.getInstance().getSysMsg(page, this);
    }
}
