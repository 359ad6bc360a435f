/*
 * Signs a reader in by handing the app's login presenter a name and password in a private test
 * preferences file. It then runs the app until ReaderApplication.isLogins turns true, or fails
 * after 5 s. out clears the saved account, the isLogin preference and the flag.
 */
package com.talvonix.product.host;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.presenter.LoginPresenterImpl;

/** A reader signed in through the app's own saved-login path (seed user 1001), or signed out. */
public final class SignIn {
    private SignIn() {
    }

    public static void reader() throws Exception {
        as("13800000000", "123456");
    }

    /**
     * Signs in the way the app does with a saved name and password (LoginPresenterImpl.login with the
     * "uname"/"upass" preferences), and waits for the answer: the account, "isLogin" and isLogins kept.
     */
    public static void as(String userName, String password) throws Exception {
        AppHost.server();
        SharedPreferences sp = AppHost.app().getSharedPreferences("login-test", Context.MODE_PRIVATE);
        // commit writes at once, so the presenter reads these values.
        sp.edit().putString("uname", userName).putString("upass", password).commit();
        // Cleared first, so a sign-in left over from before cannot satisfy the wait.
        ReaderApplication.isLogins = false;
        new LoginPresenterImpl().login(AppHost.app(), sp);
        long end = System.currentTimeMillis() + 5000;
        while (!ReaderApplication.isLogins && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        if (!ReaderApplication.isLogins) {
            throw new AssertionError("login failed for " + userName);
        }
    }

    /** What the settings screen's logout clears. */
    public static void out() {
        // The saved account's cache key includes the current site id.
        ACache.get(AppHost.app()).remove("login_siteID_" + ReaderApplication.siteid);
        MySharePreferencesUtils.setParam(AppHost.app(), "isLogin", false);
        ReaderApplication.isLogins = false;
    }
}
