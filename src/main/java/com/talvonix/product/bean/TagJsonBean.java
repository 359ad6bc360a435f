/*
 * Holds one chosen tag, pairing its group's id and name with the tag's own id and title.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * A tag the user chose, as sent to the back end: {groupId, groupName, id, title}.
 */
public class TagJsonBean implements Serializable {

    /**
     * An int while id is a String, which matches the types of groupId and tagId in UserTagBean, so
     * values can be copied across without conversion.
     */
    private int groupId;
    private String groupName;
    private String id;
    private String title;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
