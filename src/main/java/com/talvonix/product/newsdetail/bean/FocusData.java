/*
 * Plain Serializable holder for one reporter's profile, with a getter and a setter for each field.
 */
package com.talvonix.product.newsdetail.bean;

import java.io.Serializable;

/**
 * 记者（作者）信息，myAuthorView 的数组元素；isSubAuthor 为当前用户是否已关注，仅在本地设置
 */
public class FocusData implements Serializable {

    private int id;
    private String name;
    private String duty;
    private String description;
    private String url;
    /**
     * Defaults to false until code sets it. Its getter is named getIsSubAuthor rather than
     * isSubAuthor.
     */
    private boolean isSubAuthor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsSubAuthor() {
        return isSubAuthor;
    }

    public void setIsSubAuthor(boolean isSubAuthor) {
        this.isSubAuthor = isSubAuthor;
    }
}
