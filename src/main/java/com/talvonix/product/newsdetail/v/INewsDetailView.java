/*
 * Callbacks for the article page: loading state, errors flagged as network or not, content
 * visibility, toasts and item clicks.
 */
package com.talvonix.product.newsdetail.v;

import android.view.View;

/**
 * 稿件详情页（模板 + 稿件 JSON）
 */
public interface INewsDetailView {

    void setLoading(boolean isLoading);

    void showError(boolean isNetError, Throwable e);

    void showContentLayout(boolean isShow);

    /** 解析好的稿件详情 */
    void refreshView(Object data);

    void showToast(String message);

    void onItemClick(View view);
}
