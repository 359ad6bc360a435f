/*
 * Carries the article fields that several list beans have in common. It is Serializable, so
 * subclasses and their rows can travel in an Intent or Bundle as extras.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * The article fields the list beans share (ColumnBean.ListBean, the rows of NewsListBean's modules and
 * resource groups, SearchBean's results); field names are the back end's JSON names.
 */
public class ArticleBean implements Serializable {

    /**
     * An int, so it reads 0 until set; it cannot be null.
     */
    private int fileid;
    private String title;
    /**
     * A bare int code; this class gives its values no meaning.
     */
    private int articleType;
    /**
     * Unlike fileid, resourceId and resourceCode are strings and stay null until set.
     */
    private String resourceId;
    private String resourceCode;
    /**
     * Null until setContentUrl is called.
     */
    private String contentUrl;

    public int getFileid() {
        return fileid;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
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

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
