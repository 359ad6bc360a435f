/*
 * Adds a loadConfigData call, which returns nothing, to the Presenter contract.
 */
package com.talvonix.product.welcome.presenter;

/**
 * The splash screen's presenter: loads the app's configuration (config, columns) before the home screen.
 */
public interface SplashPresenter extends Presenter {

    void loadConfigData();
}
