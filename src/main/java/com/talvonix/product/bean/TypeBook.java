/*
 * Holds a two-level category tree: top-level categories each carry an id, name, icon, a count and
 * a list of child categories. Children carry only id, name and icon, so the nesting stops there.
 * There is no logic, and unset lists stay null.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Book categories (book/getCatagoryList): {data: [{catId, catName, catIcon, sum, childList: [category]}]}.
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

        /**
         * An int id, so it reads 0 when unset.
         */
        private int catId;
        private String catName;
        private String catIcon;
        /**
         * Primitive int, so 0 when unset; it is stored as given, not computed from childList.
         */
        private int sum;
        /**
         * Null rather than empty when it was never set; each child is a ChildListBean.
         */
        private List<ChildListBean> childList;

        public int getCatId() {
            return catId;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public String getCatIcon() {
            return catIcon;
        }

        public void setCatIcon(String catIcon) {
            this.catIcon = catIcon;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        /**
         * A child category with no sum and no childList of its own, so it cannot nest further.
         */
        public static class ChildListBean implements Serializable {

            private int catId;
            private String catName;
            private String catIcon;

            public int getCatId() {
                return catId;
            }

            public void setCatId(int catId) {
                this.catId = catId;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public String getCatIcon() {
                return catIcon;
            }

            public void setCatIcon(String catIcon) {
                this.catIcon = catIcon;
            }
        }
    }
}
