/*
 * The base contract that SplashPresenter extends with its loading call.
 */
package com.talvonix.product.welcome.presenter;

/**
 * A screen's presenter: initialized() starts its work once the view is ready.
 */
public interface Presenter {

    void initialized();
}
