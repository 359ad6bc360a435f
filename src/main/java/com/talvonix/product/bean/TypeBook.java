package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Book categories (book/getCatagoryList): {data: [{childList: [category]}]}.
 */
public class TypeBook implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<ChildListBean> childList;

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        public static class ChildListBean implements Serializable {
        }
    }
}
