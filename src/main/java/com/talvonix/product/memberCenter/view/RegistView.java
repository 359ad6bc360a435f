/*
 * Callbacks for registration: loading and error feedback, then registComplete with the new Account
 * or registFail.
 */
package com.talvonix.product.memberCenter.view;

import com.talvonix.product.memberCenter.beans.Account;

/**
 * Registration screen.
 */
public interface RegistView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void registComplete(Account account);

    void registFail();
}
