/*
 * Callbacks for the binding presenter: loading and error states, then loginComplete with the
 * resulting Account and the isLoginOthers flag.
 */
package com.talvonix.product.memberCenter.view;

import com.talvonix.product.memberCenter.beans.Account;

/**
 * Screen that binds a third-party login to the main account.
 */
public interface BindMainAccountView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void loginComplete(Account account, boolean isLoginOthers);
}
