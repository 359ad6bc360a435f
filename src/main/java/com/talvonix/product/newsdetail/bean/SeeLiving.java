/*
 * Serializable summary passed between screens: public fields with no behaviour, where attachments
 * holds only URLs.
 */
package com.talvonix.product.newsdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 进入直播详情页时随 Bundle（"seeLiving"）传入的直播稿件概要，取自列表项的
 * fileId（或 linkID）、title、attAbstract、publishtime、url、multimediaLink、countPraise
 */
public class SeeLiving implements Serializable {

    public String fileId;
    public String title;
    public String content;
    public String publishtime;
    public String url;
    public String multimediaLink;
    public int countPraise;
    public ArrayList<Attachment> attachments;

    public static class Attachment implements Serializable {
        public String url;
    }
}
