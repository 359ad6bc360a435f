/*
 * Loading and error callbacks, then BindComplete with a flag telling whether binding succeeded.
 */
package com.talvonix.product.memberCenter.view;

/**
 * Screen that binds a phone number to the account.
 */
public interface BindPhoneView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void BindComplete(boolean success);
}
