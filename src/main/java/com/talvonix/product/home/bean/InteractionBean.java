/*
 * Read-only bean: every field has a getter, and none has a setter or a constructor.
 */
package com.talvonix.product.home.bean;

import java.util.List;

/**
 * 互动（问政 / 拍客）条目，qaList 的数组元素
 */
public class InteractionBean {

    private int fileId;
    private String title;
    private String imageUrl;
    /**
     * The getter returns the held list itself, so callers share it.
     */
    private List<String> imageList;
    private String publishtime;
    /** 回答状态文字 */
    private String isAnswered;

    public int getFileId() {
        return fileId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getIsAnswered() {
        return isAnswered;
    }
}
