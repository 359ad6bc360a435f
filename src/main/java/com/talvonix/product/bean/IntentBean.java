/*
 * Collects everything a resource click needs into one Serializable object. title, resourceId and
 * resourceCode are public fields as well as having accessors, so they can be assigned directly
 * without the setters; the remaining fields are private.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * What a resource click hands to IntentUtil.showResourceActivity: the resource (id, code, title),
 * its type (IntentUtil.CMS_RESOUCE_TYPE_*), column, page URLs and whether it is free.
 */
public class IntentBean implements Serializable {

    public String title;
    public String resourceId;
    public String resourceCode;
    /**
     * A String, whereas ChannelBean's columnId is an int, so copying a column id in needs
     * String.valueOf and reading it back needs parsing.
     */
    private String colId;
    /**
     * Kept as an int with no range check.
     */
    private int articleType;
    /**
     * contentUrl and url are separate fields; nothing here picks one over the other.
     */
    private String contentUrl;
    private String url;
    private String resourceStyle;
    /**
     * An int, matching ColumnBean.ListBean.free, so a list item's value can be copied over
     * unchanged.
     */
    private int free;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResourceStyle() {
        return resourceStyle;
    }

    public void setResourceStyle(String resourceStyle) {
        this.resourceStyle = resourceStyle;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }
}
