/*
 * Holds an activity detail record on top of the news detail fields, filled by Gson matching JSON
 * keys to these public field names.
 */
package com.talvonix.product.campaign.bean;

import com.google.gson.Gson;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;

public class ActivityDetailResponse extends NewsDetailResponse {

    public int statusEntry;
    public int participatorNum;
    public String position;
    public String attachments;
    public int countDiscuss;
    public String endTime;
    public int nameListExist;
    public int articleType;
    public String targetNum;
    public int entryType;
    public int countPraise;
    public String picBig;
    public String picSmall;
    public String theContentUrl;
    public String activityStatus;
    public String picMiddle;
    public String theNewsID;
    public String startTime;


    /**
     * A new Gson instance is built per call; malformed JSON surfaces as a Gson exception to the
     * caller.
     */
    public static ActivityDetailResponse objectFromData(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, ActivityDetailResponse.class);

    }
}
