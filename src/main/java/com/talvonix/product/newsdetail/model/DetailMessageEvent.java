/*
 * Carries what a news detail page hands on about an article and its images: the news ID, the
 * title, the index of the current image, the image list, a source code and a type. Both
 * constructors copy title, file ID, share URL and subtitle from the given response into a new
 * DetailResponse. Receivers therefore see one shape whether the article came from news or e-paper.
 */
package com.talvonix.product.newsdetail.model;

import com.talvonix.product.digital.epaper.bean.EpaperNewsDetailResponse;
import com.talvonix.product.newsdetail.bean.DetailResponse;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

public class DetailMessageEvent {
    public int newsID;
    public boolean isNewDetail;
    public String newDetailTitle;
    /**
     * Index into detailImgBeanArray of the image to show first.
     */
    public int currentPosition;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray;
    public DetailResponse detailResponse;
    public int source;
    public String type;

    public DetailMessageEvent(int newsID, boolean isNewDetail, String newDetailTitle, int currentPosition, ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray, int source, NewsDetailResponse articleBean, String type) {
        this.newsID = newsID;
        this.isNewDetail = isNewDetail;
        this.newDetailTitle = newDetailTitle;
        this.currentPosition = currentPosition;
        this.detailImgBeanArray = detailImgBeanArray;
        this.source = source;
        // Only these four fields are copied, and the rest of the DetailResponse keeps its
        // defaults. articleBean must be non-null, or this throws NullPointerException.
        detailResponse = new DetailResponse();
        detailResponse.setTitle(articleBean.title);
        detailResponse.setFileId(articleBean.fileId);
        detailResponse.setShareUrl(articleBean.shareUrl);
        detailResponse.setSubtitle(articleBean.subtitle);
        this.type = type;
    }

    /**
     * Built from an e-paper article. This constructor does not assign type, so it stays null.
     */
    public DetailMessageEvent(int newsID, boolean isNewDetail, String newDetailTitle, int currentPosition, ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray, int source, EpaperNewsDetailResponse epaperNewsDetailResponse) {
        this.newsID = newsID;
        this.isNewDetail = isNewDetail;
        this.newDetailTitle = newDetailTitle;
        this.currentPosition = currentPosition;
        this.detailImgBeanArray = detailImgBeanArray;
        this.source = source;
        detailResponse = new DetailResponse();
        detailResponse.setTitle(epaperNewsDetailResponse.title);
        detailResponse.setFileId(epaperNewsDetailResponse.fileId);
        detailResponse.setShareUrl(epaperNewsDetailResponse.shareUrl);
        detailResponse.setSubtitle(epaperNewsDetailResponse.subtitle);

    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getDetailImgBeanArray() {
        return detailImgBeanArray;
    }

    public int getNewsID() {
        return newsID;
    }

    public boolean isNewDetail() {
        return isNewDetail;
    }

    public String getNewDetailTitle() {
        return newDetailTitle;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
