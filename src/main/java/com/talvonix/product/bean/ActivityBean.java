/*
 * Plain data holder for one activity's texts, times, status, pictures and links, filled through
 * setters and read through getters. Most getters return their field unchanged. getIcon is the
 * exception: it may derive its value from the pictures string and ignore the stored icon.
 */
package com.talvonix.product.bean;

public class ActivityBean {
    private String bannerPicture;
    private String filePicture;
    private String resourceStyle;
    private String activityShortTitle;
    private Integer activityType;
    private String filePath;
    /**
     * Independent of viewActivityStatusString and viewActivityStatus; nothing here keeps the three
     * in step.
     */
    private String viewActivityStatusStr;
    private Integer activityViewMembers;
    private String activityId;
    private String activityName;
    private String activityIntroduction;
    private String activityStartTime;
    private String activityEndTime;
    private String viewActivityStatus;
    private String viewActivityStatusString;
    /**
     * A bracketed, comma-separated list in one string, read by getIcon.
     */
    private String pictures;
    /**
     * Returned by getIcon only when pictures is null or 10 characters or shorter.
     */
    private String icon;
    private String thirdUrl;

    public String getBannerPicture() {
        return bannerPicture;
    }

    public void setBannerPicture(String bannerPicture) {
        this.bannerPicture = bannerPicture;
    }

    public String getFilePicture() {
        return filePicture;
    }

    public void setFilePicture(String filePicture) {
        this.filePicture = filePicture;
    }

    public String getResourceStyle() {
        return resourceStyle;
    }

    public void setResourceStyle(String resourceStyle) {
        this.resourceStyle = resourceStyle;
    }

    public String getActivityShortTitle() {
        return activityShortTitle;
    }

    public void setActivityShortTitle(String activityShortTitle) {
        this.activityShortTitle = activityShortTitle;
    }

    public Integer getActivityType() {
        return activityType;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getViewActivityStatusStr() {
        return viewActivityStatusStr;
    }

    public void setViewActivityStatusStr(String viewActivityStatusStr) {
        this.viewActivityStatusStr = viewActivityStatusStr;
    }

    public Integer getActivityViewMembers() {
        return activityViewMembers;
    }

    public void setActivityViewMembers(Integer activityViewMembers) {
        this.activityViewMembers = activityViewMembers;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityIntroduction() {
        return activityIntroduction;
    }

    public void setActivityIntroduction(String activityIntroduction) {
        this.activityIntroduction = activityIntroduction;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getViewActivityStatus() {
        return viewActivityStatus;
    }

    public void setViewActivityStatus(String viewActivityStatus) {
        this.viewActivityStatus = viewActivityStatus;
    }

    public String getViewActivityStatusString() {
        return viewActivityStatusString;
    }

    public void setViewActivityStatusString(String viewActivityStatusString) {
        this.viewActivityStatusString = viewActivityStatusString;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getIcon() {
        // The length test alone picks the branch. For example, "[a.png]" (7 characters) returns
        // the icon field, while "[a.png,b.png]" (13) takes the first picture.
        if (pictures != null && pictures.length() > 10) {
            // strip the surrounding brackets and take the first picture
            String stripped = pictures.substring(1, pictures.length() - 1);
            // Tracing "[a.png,b.png]": stripped is "a.png,b.png" and element 0 is "a.png". Pieces
            // are not trimmed, and inner quotes stay: "[\"a.png\",\"b.png\"]" yields "\"a.png\"".
            // With no comma, the whole stripped string comes back.
            return stripped.split(",")[0];
        }
        return icon;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public void setThirdUrl(String thirdUrl) {
        this.thirdUrl = thirdUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
