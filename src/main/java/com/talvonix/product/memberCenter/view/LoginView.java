/*
 * Same callbacks as BindMainAccountView: loading, errors, and loginComplete with the Account and
 * the isLoginOthers flag.
 */
package com.talvonix.product.memberCenter.view;

import com.talvonix.product.memberCenter.beans.Account;

/**
 * Login screens: told when a login (own account or third party) has completed.
 */
public interface LoginView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void loginComplete(Account account, boolean isLoginOthers);
}
