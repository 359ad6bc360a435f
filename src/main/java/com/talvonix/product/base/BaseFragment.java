/*
 * Base fragment that adds the application object and the logged-in account to the lazy fragment
 * base. onCreate reads the account string cached per site once. getAccount asks the application
 * for a fresh copy, and updateAccountInfo writes the same cache key the activities use.
 */
package com.talvonix.product.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.welcome.view.base.BaseView;

public abstract class BaseFragment extends BaseLazyFragment implements BaseView {

    public ReaderApplication readApp = null;

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    public Account account;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (readApp == null) {
            // Read through the host activity held by the lazy base.
            readApp = (ReaderApplication) activity.getApplication();
        }
        String str_account = mCache.getAsString("login_siteID_" + ReaderApplication.siteid);
        Log.i(TAG_LOG, TAG_LOG + "-BaseFragment-account_str-" + str_account);
        // A blank or missing cache entry leaves account null.
        if (str_account != null && !str_account.trim().equals("")) {
            account = Account.objectFromData(str_account);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 获取登陆用户的实体
     */
    public Account getAccount() {
        // Asks the application on each call, unlike the account field, which is read only in
        // onCreate.
        return readApp.getAccountInfo();
    }

    /**
     * 保存用户最新资料
     */
    public void updateAccountInfo(String account) {
        mCache.put("login_siteID_" + ReaderApplication.siteid, account);
    }
}
