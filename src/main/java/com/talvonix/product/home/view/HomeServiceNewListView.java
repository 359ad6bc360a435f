/*
 * Articles arrive as string maps, and isHashNextPager reports paging so that the next request can
 * start from lastFileId.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 服务栏目下的文章列表
 */
public interface HomeServiceNewListView extends BaseView {

    void getServiceNewListData(ArrayList<HashMap<String, String>> data);

    /** 是否还有下一页，以及下一页的起始稿件 id */
    void isHashNextPager(boolean hasNextPage, int lastFileId);
}
