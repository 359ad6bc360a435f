package com.talvonix.product.search.view;

import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索结果
 */
public interface SearchView extends BaseView {

    /** 搜索结果，以及是否有结果 */
    void loadSearchData(ArrayList<HashMap<String, String>> newsList, boolean hasResult);
}
