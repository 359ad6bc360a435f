/*
 * Presenter for a topic article list that holds the DetailSpecialView given to its constructor for
 * its query methods, which take a session id and, for column articles, a page index and size.
 */
package com.talvonix.product.newsdetail.presenter;

import com.talvonix.product.newsdetail.view.DetailSpecialView;
import com.talvonix.product.welcome.presenter.Presenter;

/**
 * 专题文章列表
 */
public class NewsSpecialPresenterIml implements Presenter{

	private DetailSpecialView detailSpecialView;
	
	public NewsSpecialPresenterIml(DetailSpecialView detailSpecialView) {
		this.detailSpecialView = detailSpecialView;
	}
	@Override
	public void initialized() {}

	public void getSpecialTopInfo(String sessionId) {
		
	}

	public void getSpecialColumns(String sessionId) {}

	public void getSpecialColumnArticles(String sessionId,int pageIndex,int pageSize) {}

}
