/*
 * Holds tag groups for the user to choose from: each group has an int id, a name and a list of
 * tags. Each tag carries a String id, a title and a check flag set on the client side. A chosen
 * tag can be copied into a TagJsonBean field by field, because the id types match.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tag groups to choose from (findFirstTags): {data: [{groupId, groupName, tagList: [{tagId, title}]}]}; check marks a chosen tag.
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

        /**
         * An int id, so it reads 0 when unset.
         */
        private int groupId;
        private String groupName;
        /**
         * Null rather than empty when it was never set.
         */
        private List<TagListBean> tagList;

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

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagListBean> tagList) {
            this.tagList = tagList;
        }

        public static class TagListBean implements Serializable {

            /**
             * A String id, compared as text.
             */
            private String tagId;
            private String title;
            /**
             * Primitive, so every tag starts unchecked; no limit on the number checked is enforced
             * here.
             */
            private boolean check;

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
