/*
 * A preparation callback, then the follow count as a string and the articles as key-value rows.
 */
package com.talvonix.product.newsdetail.v;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 记者详情：关注数与记者的稿件
 */
public interface IFocusDetailView {

    void getMyFocusDetailPre();

    void getAuthorCount(String result);

    void getAuthorArticles(ArrayList<HashMap<String, String>> articles);
}
