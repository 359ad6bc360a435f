/*
 * Holds one topic's id, title and publish time.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * A topic of a topic group.
 */
public class TopicBean implements Serializable {

    /**
     * Kept as a String, so ids are compared as text.
     */
    private String topicID;
    private String title;
    /**
     * Kept as raw text and not parsed into a date.
     */
    private String publishtime;

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }
}
