package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A column's article list (getArticles / subject detail): {list: [article or module row]}.
 */
public class NewsListBean implements Serializable {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX implements Serializable {

        public static class ModuleBean implements Serializable {

            public static class DataBean implements Serializable {

                public static class ListBean implements Serializable {
                }
            }
        }

        public static class DataListBean implements Serializable {
        }
    }
}
