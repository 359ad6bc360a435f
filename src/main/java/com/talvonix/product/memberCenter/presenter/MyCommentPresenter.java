/*
 * Pages the signed-in user's comment list through MemberCenterService, using the member's uid
 * captured once when the presenter is built.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MemberCenterService;
import com.talvonix.product.memberCenter.view.BaseListView;

public class MyCommentPresenter extends BaseListPresenter {

    String mUserId ;
    public MyCommentPresenter(Context context, BaseListView baseView, ReaderApplication readApp) {
        super(context, baseView,readApp);
        // The uid is read only here, so a login after construction is not picked up. Without an
        // account, mUserId stays null and null is what gets sent.
        Account accountInfo = readApp.getAccountInfo();
        if(accountInfo!=null)
        {
            mUserId = accountInfo.getMember().getUid();
        }
    }

    @Override
    protected void getData(int page) {
        MemberCenterService.getInstance().loadMyComment(page, mUserId,this);

    }

}
