/*
 * Callbacks for the member centre: loading and error states, showColumns with the column list,
 * getScore to ask for the score, refreashScore with the score as a string, and refreashUserInfo
 * with the account.
 */
package com.talvonix.product.memberCenter.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.memberCenter.beans.Account;

import java.util.ArrayList;

/**
 * Member centre page: its columns, the user's score and user info.
 */
public interface MemberCenterView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void showColumns(ArrayList<Column> columns);

    void getScore();

    void refreashScore(String score);

    void refreashUserInfo(Account account);
}
