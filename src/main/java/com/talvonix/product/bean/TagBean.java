/*
 * Holds filter conditions in two levels, named groups each holding named conditions. The only
 * client-side state is a per-condition check flag.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The book filter conditions (book/getSearchCondition): {data: [{name, data: [{name, ...}]}]}; check marks a chosen condition.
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

        private String name;
        /**
         * The conditions under this group's name; the key data is used at both levels, with a
         * different element type at each.
         */
        private List<TabBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TabBean> getData() {
            return data;
        }

        public void setData(List<TabBean> data) {
            this.data = data;
        }

        public static class TabBean implements Serializable {

            private String name;
            /**
             * Primitive, so every condition starts unchecked; nothing here limits how many in a
             * group can be checked.
             */
            private boolean check;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
