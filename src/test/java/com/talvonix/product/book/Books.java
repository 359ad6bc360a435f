package com.talvonix.product.book;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.memberCenter.presenter.LoginPresenterImpl;
import com.talvonix.product.shelf.ShelvesDataManager;

import org.robolectric.Robolectric;

/** What the book tests share: a reader signed in through the app's own saved-login path. */
public final class Books {
    private Books() {
    }

    /** The shelf's tables, which the home screen creates when the app starts. */
    public static void shelfTables() {
        ShelvesDataManager.detectAndCreateBookTable(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** No reader signed in, as in a fresh start of the app (the flag is a static that outlives a test). */
    public static void logout() {
        ReaderApplication.isLogins = false;
    }

    /** Waits out the app's guard against double taps (ColumnUtils.isFastClick: 1 s of wall time). */
    public static void nextTap() throws InterruptedException {
        Thread.sleep(1050);
    }

    /** Signs in the way the app does with a saved name and password, and waits for the answer. */
    public static void login(String userName, String password) throws Exception {
        AppHost.server();
        SharedPreferences sp = AppHost.app().getSharedPreferences("login-test", Context.MODE_PRIVATE);
        sp.edit().putString("uname", userName).putString("upass", password).commit();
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
}
