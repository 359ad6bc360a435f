package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tag groups to choose from (findFirstTags): {data: [{groupId, groupName, tagList: [{tagId, tagName}]}]}.
 */
public class UserTagBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<TagListBean> tagList;

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagListBean> tagList) {
            this.tagList = tagList;
        }

        public static class TagListBean implements Serializable {
        }
    }
}
