package com.talvonix.product.host;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.welcome.ui.SplashActivity;
import com.talvonix.product.core.cache.ACache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The app started the way its user starts it, and a reader signed in the way the login screen leaves it: the back end's login answer read into an
 * Account and kept under "login_siteID_" + siteid, with ReaderApplication.isLogins set.
 */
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
        com.talvonix.product.shelf.ShelvesDataManager.detectAndCreateBookTable(splash);
        return splash;
    }

    public static Account signIn(String userName, String passwordMd5) throws Exception {
        URL url = new URL("http://127.0.0.1:" + AppHost.PORT + "/publishplatform/api/ucenter/login?userName="
                + URLEncoder.encode(userName, "UTF-8") + "&password=" + passwordMd5);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        String json;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            json = s.hasNext() ? s.next() : "";
        }
        Account account = Account.objectFromData(json);
        ACache.get(AppHost.app()).put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
        ReaderApplication.isLogins = true;
        return account;
    }

    public static void signOut() {
        ACache.get(AppHost.app()).remove("login_siteID_" + ReaderApplication.siteid);
        ReaderApplication.isLogins = false;
    }
}
