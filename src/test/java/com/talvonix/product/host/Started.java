/*
 * Brings the app to the state its start-up leaves. fromLauncher launches the splash screen as a
 * fresh start and waits up to 10 s for amucUrl. It then sets what HomeActivity would normally set.
 * configured starts the splash's download service directly and waits up to 8 s for collectServer
 * and the cached config.
 */
package com.talvonix.product.host;

import android.app.Activity;
import android.content.Intent;
import android.os.ResultReceiver;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.welcome.model.WelcomeService;
import com.talvonix.product.welcome.presenter.SplashDownloadService;
import com.talvonix.product.welcome.ui.SplashActivity;

/**
 * The state the launch leaves behind for the screens opened after it: the app started from its launcher,
 * or the splash's download service run the way the splash starts it, so the site config is cached and
 * the application holds the servers and group ids it hands out.
 */
public final class Started {
    private Started() {
    }

    /**
     * The app started from its launcher as a new process: SplashActivity launched and time given until
     * its SplashDownloadService has loaded the app config (server addresses) from the back end.
     */
    public static Activity fromLauncher() throws Exception {
        AppHost.freshStart();
        ReaderApplication app = (ReaderApplication) AppHost.app();
        Activity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        long end = System.currentTimeMillis() + 10000;
        // Wall-clock polling that gives the app 200 of run time per pass. If it times out, the
        // splash is still returned with amucUrl unset.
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

    public static void configured() throws Exception {
        // Returns at once when collectServer is already set, so calls after the first in the same
        // application do no work.
        if (((ReaderApplication) AppHost.app()).collectServer != null) {
            return;
        }
        AppHost.freshStart();
        AppHost.app().startService(new Intent(AppHost.app(), SplashDownloadService.class)
                .putExtra("receiver", new ResultReceiver(null)));
        long end = System.currentTimeMillis() + 8000;
        // Waits for both the server field and the cached config string for the app id. Only a
        // missing server fails; a missing cache entry alone does not.
        while ((((ReaderApplication) AppHost.app()).collectServer == null
                || WelcomeService.getInstance().mCache.getAsString("cache_config_appID_" + ReaderApplication.appID) == null)
                && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        if (((ReaderApplication) AppHost.app()).collectServer == null) {
            throw new AssertionError("start-up config not loaded");
        }
    }
}
