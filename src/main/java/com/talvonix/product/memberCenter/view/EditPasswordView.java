/*
 * Has only loading and error callbacks, with no completion callback, unlike the other account
 * screens.
 */
package com.talvonix.product.memberCenter.view;

/**
 * Screen that changes the account password.
 */
public interface EditPasswordView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();
}
