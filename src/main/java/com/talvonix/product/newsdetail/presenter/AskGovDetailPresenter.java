/*
 * Keeps the base template check, but overrides article loading with an empty method, so no article
 * is ever requested.
 */
package com.talvonix.product.newsdetail.presenter;

import com.talvonix.product.newsdetail.p.NewsDetailPresenter;

public class AskGovDetailPresenter extends NewsDetailPresenter {


    public AskGovDetailPresenter(int columnId, int newsId) {
        super(columnId, newsId,false);
    }

    @Override
    public void loadNewsDetail() {
        //do nothing
    }
}
