/*
 * Serializable campaign entry filled by field-name JSON mapping from the list responses, with
 * ActivityResponse as the wrapper whose list field holds the entries; every field is a String or
 * an int, so the whole object can go into a Bundle.
 */
package com.talvonix.product.campaign.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动条目（activityList / myActivityList 的 list 元素），整个对象随 Bundle 传给活动详情页。
 * statusIndex：0 未开始，1 进行中，其它为已结束。
 */
public class ActivityBean implements Serializable {

    private int fileId;
    private String title;
    /**
     * Public, unlike the other fields, and it has a getter but no setter, so outside code sets it
     * by direct assignment.
     */
    public String imageUrl;
    /** 列表图地址 */
    private String attachments;
    /**
     * The start and end times stay as the server's text; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    /**
     * Only 0 and 1 have a state of their own; for example, 2 and -1 both read as ended.
     */
    private int statusIndex;
    private int statusEntry;
    private String activityStatus;
    private int entryType;
    /**
     * The only count with a setter, so the shown like count can be changed in place without
     * reloading the entry.
     */
    private int countPraise;
    private int countDiscuss;
    private int countClick;
    private int participatorNum;
    private String shareUrl;
    private String theContentUrl;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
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

    public String getAttachments() {
        return attachments;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatusIndex() {
        return statusIndex;
    }

    public int getStatusEntry() {
        return statusEntry;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public int getEntryType() {
        return entryType;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountClick() {
        return countClick;
    }

    public int getParticipatorNum() {
        return participatorNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTheContentUrl() {
        return theContentUrl;
    }

    /**
     * Wrapper for a whole list response; a mapper fills list from the response's list key, and
     * list stays null when that key is absent.
     */
    public static class ActivityResponse {
        public List<ActivityBean> list;
    }
}
