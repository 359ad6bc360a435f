/*
 * Holds one JSON reply listing a reader's book lists: a status code plus rows, each with an id,
 * title, summary and favorite flag, read and written through plain getters and setters.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's book lists (shudan/getMyList, mycollect, getList), parsed from JSON: {code, data: [{id, title, summary, favorite}]}.
 */
public class MyBookList implements Serializable {

    private int code;
    /**
     * Stays null until set; getData hands back this same list reference rather than a copy, so
     * edits through it change this object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Also Serializable, because serializing the outer object goes on to serialize each element of
     * data.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String summary;
        /**
         * As a primitive it reads false until setFavorite is called, so a row that never sets it
         * counts as not a favorite.
         */
        private boolean favorite;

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

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }
    }
}
