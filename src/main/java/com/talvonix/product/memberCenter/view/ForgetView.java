/*
 * Loading and error callbacks, plus forgetComplete, whose flag tells whether the reset succeeded.
 */
package com.talvonix.product.memberCenter.view;

/**
 * Screen that resets a forgotten password.
 */
public interface ForgetView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void forgetComplete(boolean success);
}
