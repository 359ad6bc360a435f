/*
 * Read-only pair of topic id and name, both Strings, filled by Gson through the private fields.
 */
package com.talvonix.product.newsdetail.bean;

import java.io.Serializable;

/**
 * 稿件所属议题（稿件详情的 topics[]）
 */
public class Topic implements Serializable {

    private String topicID;
    private String topicName;

    public String getTopicID() {
        return topicID;
    }

    public String getTopicName() {
        return topicName;
    }
}
