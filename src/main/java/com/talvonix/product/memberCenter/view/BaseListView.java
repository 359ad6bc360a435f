/*
 * Set of callbacks a list presenter uses to drive a list screen: loading state, errors, the empty
 * state, and the first page as distinct from later pages.
 */
package com.talvonix.product.memberCenter.view;

import java.util.List;

/**
 * List screens of the member centre: the presenter pages through results and hands each page here.
 */
public interface BaseListView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

    void showEmpty();

    void showRefreashData(List data);

    void showMoreData(List data);
}
