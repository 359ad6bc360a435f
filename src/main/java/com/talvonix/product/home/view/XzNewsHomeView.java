/*
 * One callback carries the columns, the extra items and the articles, the latter two as string-map
 * lists.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.bean.Column;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页（栏目样式 236）：先回传栏目，再逐个回传各栏目的稿件
 */
public interface XzNewsHomeView {

    void loadNewsHomeData(ArrayList<Column> columns, ArrayList<HashMap<String, String>> extraList, ArrayList<HashMap<String, String>> articles);
}
