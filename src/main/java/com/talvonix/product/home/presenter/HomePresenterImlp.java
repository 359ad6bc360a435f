/*
 * Keeps the home activity and its ReaderApplication. getNoticeRedDot only loads the ACache
 * instance into mCache and does nothing further with it.
 */
package com.talvonix.product.home.presenter;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.home.ui.HomeActivity;

public class HomePresenterImlp {

    private ReaderApplication readApp;
    private final HomeActivity homeActicity;
    private ACache mCache;

    public HomePresenterImlp(HomeActivity homeActicity) {
        this.homeActicity = homeActicity;
        // The cast throws ClassCastException if the application context is not a
        // ReaderApplication.
        readApp = (ReaderApplication) homeActicity.getApplicationContext();
    }

    public void getNoticeRedDot() {
        mCache = ACache.get(ReaderApplication.applicationContext);

    }



}
