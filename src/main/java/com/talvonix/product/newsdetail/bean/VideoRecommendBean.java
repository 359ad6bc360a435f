/*
 * Public-field holder for one related video; unlike the other detail beans it is not Serializable.
 */
package com.talvonix.product.newsdetail.bean;

/**
 * 稿件详情 related[] 中的一条相关稿件（articleType 2 为视频）
 */
public class VideoRecommendBean {

    public int relId;
    public int articleType;
    public String title;
    public String source;
    public String publishtime;
    /** 缩略图 */
    public String picS;
}
