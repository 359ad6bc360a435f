/*
 * Callbacks for the personal info screen: loading and error feedback, then the results of an edit,
 * of account binding, of logout through cleanAccount, and of an avatar upload.
 */
package com.talvonix.product.memberCenter.view;

/**
 * Personal info screen: edits, avatar upload, third-party binding and logout.
 */
public interface PersonalInfoView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void modifyInfo(String msg);

    void updateBindInfo(String accounts);

    void cleanAccount();

    void uploadImage(String imgPath);
}
