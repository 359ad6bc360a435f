package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Resource types (getResourceType): {data: [type]}.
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
    }
}
