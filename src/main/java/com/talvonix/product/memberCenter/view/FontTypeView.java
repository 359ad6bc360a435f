/*
 * Besides loading and error states, the presenter can report a download's start, its int progress,
 * and its end with a success flag.
 */
package com.talvonix.product.memberCenter.view;

/**
 * Font choice screen: reports the progress of a font download.
 */
public interface FontTypeView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void StartDownLoad();

    void FontDownLoadProgress(int progress);

    void FontDownLoadComplete(boolean success);
}
