/*
 * The same setView, start and detachView lifecycle, bound to a DetailVideoView.
 */
package com.talvonix.product.newsdetail.p;

import com.talvonix.product.newsdetail.view.DetailVideoView;

/**
 * 视频详情的 presenter
 */
public interface IVideoPresenter {

    void setView(DetailVideoView view);

    void start();

    void detachView();
}
