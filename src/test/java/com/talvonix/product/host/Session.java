package com.talvonix.product.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.presenter.LoginPresenterImpl;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.welcome.ui.SplashActivity;

/** The app started the way its user starts it, and a reader signed in and out. */
public final class Session {
    private Session() {
    }

    /**
     * The app started from its launcher: the back end up, SplashActivity launched and time given
     * until its SplashDownloadService has loaded the app config (server addresses) from the back end.
     */
    public static Activity startApp() throws Exception {
        AppHost.server();
        ReaderApplication app = (ReaderApplication) AppHost.app();
        Activity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        long end = System.currentTimeMillis() + 10000;
        while (app.amucUrl == null && System.currentTimeMillis() < end) {
            AppHost.run(200);
        }
        // the network is up: what HomeActivity's ConnectionChangeReceiver records on the system's
        // connectivity broadcast
        app.appConfigBean.isNetWorkAvailable = true;
        // the shelf tables HomeActivity creates when it starts
        ShelvesDataManager.detectAndCreateBookTable(splash);
        return splash;
    }

    /**
     * Signs a reader in through the app's own saved-login path (LoginPresenterImpl.login with the
     * "uname"/"upass" preferences): it calls the back end's login and keeps the account, the
     * "isLogin" preference and ReaderApplication.isLogins.
     */
    public static Account signIn(String userName, String passwordMd5) throws Exception {
        SharedPreferences saved = AppHost.app().getSharedPreferences("test_saved_login", Context.MODE_PRIVATE);
        saved.edit().putString("uname", userName).putString("upass", passwordMd5).commit();
        new LoginPresenterImpl().login(AppHost.app(), saved);
        ReaderApplication app = (ReaderApplication) AppHost.app();
        long end = System.currentTimeMillis() + 5000;
        while (app.getAccountInfo() == null && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        return app.getAccountInfo();
    }

    /** What the settings screen's logout clears. */
    public static void signOut() {
        ACache.get(AppHost.app()).remove("login_siteID_" + ReaderApplication.siteid);
        MySharePreferencesUtils.setParam(AppHost.app(), "isLogin", false);
        ReaderApplication.isLogins = false;
    }
}
