/*
 * Three-step lifecycle for the article presenter, bound to an INewsDetailView.
 */
package com.talvonix.product.newsdetail.p;

import com.talvonix.product.newsdetail.v.INewsDetailView;

/**
 * 稿件详情的 presenter：先 setView，再 start，页面销毁时 detachView
 */
public interface INewsDetailPresenter {

    void setView(INewsDetailView view);

    void start();

    void detachView();
}
