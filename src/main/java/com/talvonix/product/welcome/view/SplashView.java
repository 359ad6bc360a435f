/*
 * Extends BaseView's loading and error callbacks with one that hands the screen a ConfigResponse
 * to show.
 */
package com.talvonix.product.welcome.view;

import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.view.base.BaseView;

/**
 * The splash screen: shows the configuration loaded from the back end or the cache.
 */
public interface SplashView extends BaseView {

    void loadSplashData(ConfigResponse response);
}
