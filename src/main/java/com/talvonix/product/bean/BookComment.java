package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's book comments (getCommentsListByUserId): {code, data: [comment]}.
 */
public class BookComment implements Serializable {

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
