/*
 * Holds a named group of topics, with a nested Response that wraps the list of groups. There is no
 * logic, and unset lists stay null.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of topics (topicsByGroup: {list: [group]}): its name and topics.
 */
public class TopicGroupBean implements Serializable {

    private String topicGroupName;
    private List<TopicBean> topics;

    public String getTopicGroupName() {
        return topicGroupName;
    }

    public void setTopicGroupName(String topicGroupName) {
        this.topicGroupName = topicGroupName;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    /**
     * Wrapper for the list of groups; its field is public as well as reachable through the
     * accessors, so code can read or replace it directly.
     */
    public static class Response implements Serializable {

        public List<TopicGroupBean> list;

        public List<TopicGroupBean> getList() {
            return list;
        }

        public void setList(List<TopicGroupBean> list) {
            this.list = list;
        }
    }
}
