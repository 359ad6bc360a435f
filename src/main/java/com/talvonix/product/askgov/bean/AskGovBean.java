/*
 * Plain data holder for one list entry. It is Serializable so it can be put into an Intent or
 * Bundle. The nested AskGovResponse matches a payload whose list field holds the entries.
 */
package com.talvonix.product.askgov.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问政条目（qaList 的数组元素；myQA 返回 {list:[...]}）
 */
public class AskGovBean implements Serializable {

    private int fileId;
    private int groupId;
    private String title;
    private String imageUrl;
    private String publishtime;
    /** 回答状态文字 */
    private String isAnswered;
    /** 审批状态文字 */
    private String status;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * publishtime, isAnswered and status have getters but no setters in this class, so they keep
     * whatever deserialization wrote, or null if nothing was written.
     */
    public String getPublishtime() {
        return publishtime;
    }

    public String getIsAnswered() {
        return isAnswered;
    }

    public String getStatus() {
        return status;
    }

    public static class AskGovResponse {
        public List<AskGovBean> list;
    }
}
