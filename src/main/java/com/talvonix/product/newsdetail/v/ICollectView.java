/*
 * Favourite callbacks: prepareToCollect before a request, checkArticleIsCollected with the lookup
 * answer, and the raw result string afterwards.
 */
package com.talvonix.product.newsdetail.v;

import com.talvonix.product.welcome.view.base.BaseView;

/**
 * 稿件收藏：查询是否已收藏，以及收藏 / 取消收藏的结果
 */
public interface ICollectView extends BaseView {

    void prepareToCollect();

    void checkArticleIsCollected(boolean collected);

    /** 收藏操作的服务端返回，失败时为 null */
    void handleCollectResult(String result);
}
