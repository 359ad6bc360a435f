package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A book's media files (media/list): {data: [{mediaId, mediaName, path, fileId, bookId, timeLine}]}.
 */
public class MediaListBean implements Serializable {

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
