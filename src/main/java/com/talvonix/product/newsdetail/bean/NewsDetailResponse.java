/*
 * Article detail model that objectFromData builds from JSON with Gson. Callers read the public
 * fields directly, while related and topics go through getters. The image and video groups each
 * wrap an inner array of URLs, and the whole object graph is Serializable for passing between
 * screens.
 */
package com.talvonix.product.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 稿件详情（getArticleContent 的 data）。Gson 按字段名读取 JSON，字段名即接口的键名。
 * author 为对象 {id,title,duty,description,url} 或空串，故以 Object 接收。
 */
public class NewsDetailResponse implements Serializable {

    public String fileId;
    public String title;
    public String subtitle;
    public String content;
    public String attAbstract;
    public String publishtime;
    public int countClick;
    public int columnID;
    public String columnName;
    public int columnStyle;
    public String imageUrl;
    public String shareUrl;
    /** 0 开启评论，1 关闭评论 */
    public int discussClosed;
    /**
     * With Object as the declared type, Gson yields a String for a string value and a map of keys
     * to values for an object, so readers must check the runtime type before use.
     */
    public Object author;
    public ArrayList<ImagesBean> images;
    public ArrayList<VideosBean> videos;
    /**
     * Elements are untyped, so Gson builds a map for each JSON object in the array.
     */
    public ArrayList<Object> audios;
    private ArrayList<RelatedEntity> related;
    private List<Topic> topics;

    /**
     * Unknown keys are ignored and missing ones keep their defaults; a missing discussClosed stays
     * 0 and so reads as comments enabled.
     */
    public static NewsDetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, NewsDetailResponse.class);
    }

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public static class ImagesBean implements Serializable {

        public ArrayList<ImagearrayBean> imagearray;

        public static class ImagearrayBean implements Serializable {
            public String imageUrl;
            public String summary;
        }
    }

    public static class VideosBean implements Serializable {

        public ArrayList<VideoarrayBean> videoarray;

        public static class VideoarrayBean implements Serializable {
            public String videoUrl;
        }
    }

    /**
     * 相关稿件，articleType 4 为链接稿（relUrl），1 为图集
     */
    public static class RelatedEntity implements Serializable {

        private int relId;
        private int articleType;
        private String title;
        private String relUrl;

        public int getRelId() {
            return relId;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTitle() {
            return title;
        }

        public String getRelUrl() {
            return relUrl;
        }
    }
}
