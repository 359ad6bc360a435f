/*
 * Holds resource-type tabs as a flat list of id and name pairs, each with a selection flag set on
 * the client side.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Resource types (getResourceType): {data: [{id, name}]}; check marks the selected tab.
 */
public class TypeBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * A String id, so ids are compared as text.
         */
        private String id;
        private String name;
        /**
         * Primitive, so every tab starts unchecked; nothing here keeps the selection to a single
         * tab.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
