/*
 * Two calls toggle the loading state and three report failures, two of them carrying a message
 * text.
 */
package com.talvonix.product.welcome.view.base;

/**
 * What every MVP view shows for a presenter: loading, and the error, exception and no-network states.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();
}
