package com.talvonix.product.host;

import android.content.Intent;
import android.os.ResultReceiver;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.welcome.model.WelcomeService;
import com.talvonix.product.welcome.presenter.SplashDownloadService;

/**
 * The state the launch leaves behind for the screens opened after it: the splash's download service
 * run the way the splash starts it, so the site config is cached and the application holds the
 * servers and group ids it hands out.
 */
public final class Started {
    private Started() {
    }

    /**
     * A new process: the app's singletons that keep the cache of an earlier test's application
     * (each Robolectric test has its own application and files) are dropped.
     */
    public static void newProcess() throws Exception {
        java.lang.reflect.Field f = WelcomeService.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    public static void configured() throws Exception {
        AppHost.server();
        if (((ReaderApplication) AppHost.app()).collectServer != null) {
            return;
        }
        newProcess();
        AppHost.app().startService(new Intent(AppHost.app(), SplashDownloadService.class)
                .putExtra("receiver", new ResultReceiver(null)));
        long end = System.currentTimeMillis() + 8000;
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
