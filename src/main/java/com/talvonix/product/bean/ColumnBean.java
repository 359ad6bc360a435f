package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A column's articles (getColumnArticles, getRankingListArticles, getSubjectArticles): {list: [article]}.
 */
public class ColumnBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
    }
}
