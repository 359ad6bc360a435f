package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The book filter conditions (book/getSearchCondition): {data: [{data: [tab]}]}.
 */
public class TagBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<TabBean> data;

        public List<TabBean> getData() {
            return data;
        }

        public void setData(List<TabBean> data) {
            this.data = data;
        }

        public static class TabBean implements Serializable {
        }
    }
}
