package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's book lists (shudan/getMyList, mycollect, getList): {code, data: [book list]}.
 */
public class MyBookList implements Serializable {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
