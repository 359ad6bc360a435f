/*
 * Gallery article detail parsed from JSON by objectFromData: top-level text fields, a list of
 * image groups each holding image URLs with captions, and a list of related articles. Gson fills
 * the private fields by name through reflection, so renaming a field breaks the mapping with no
 * compile error. Being Serializable, instances and their nested lists can be passed in a Bundle or
 * Intent.
 */
package com.talvonix.product.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 图集稿件详情（图片、说明与相关稿件），字段名即接口的键名
 */
public class DetailResponse implements Serializable {

    private String fileId;
    private String title;
    private String subtitle;
    private String content;
    private String attAbstract;
    private String shareUrl;
    private String columnIcon;
    /**
     * Two levels deep: each group's imagearray holds the actual images, so callers iterate over
     * the groups and then over the entries.
     */
    private List<ImagesEntity> images;
    private List<Related> related;

    /**
     * Creates a new Gson on each call. Absent keys leave fields null or 0, and malformed JSON
     * makes fromJson throw JsonSyntaxException instead of returning null.
     */
    public static DetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, DetailResponse.class);
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * subtitle can be set but has no getter here.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public String getAttAbstract() {
        return attAbstract;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public List<Related> getRelated() {
        return related;
    }

    /**
     * Static nested classes let Gson instantiate them without an outer instance.
     */
    public static class ImagesEntity implements Serializable {

        private List<ImagearrayEntity> imagearray;

        public List<ImagearrayEntity> getImagearray() {
            return imagearray;
        }

        public static class ImagearrayEntity implements Serializable {

            private String imageUrl;
            private String summary;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }
    }

    /**
     * 相关稿件：articleType 4 为链接稿，1 为图集
     */
    public static class Related implements Serializable {

        /**
         * relId is an int while fileId above is a String, so comparing the two needs a conversion.
         */
        private int relId;
        private int articleType;
        private String title;
        private String picM;
        private String relUrl;
        private String contentUrl;

        public int getRelId() {
            return relId;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTitle() {
            return title;
        }

        public String getPicM() {
            return picM;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
