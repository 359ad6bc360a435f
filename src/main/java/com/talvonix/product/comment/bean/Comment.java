/*
 * Comment record built either from a JSON object by its JSONObject constructor or field by field
 * through setters; the nested attachments and replied-to original are parsed with Gson, while
 * topDiscuss and isHotComment are set only afterwards by callers.
 */
package com.talvonix.product.comment.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条评论（discussHot / discussView / discussReply 的 list 元素），也是本地点赞记录的一行。
 * topDiscuss 为该评论下的回复，由调用方另行解析后设置。
 */
public class Comment implements Serializable {

    /**
     * Public as well as behind getId and setId, so both paths change the same value.
     */
    public int id;
    private String userID;
    private String userName;
    private String userIcon;
    private String content;
    private String created;
    private int countPraise;
    private String articleId;
    private String articleTitle;
    private String attr;
    private ArrayList<Attachment> attachments;
    /** 被回复的原评论 */
    public Info info;
    /**
     * Null until setTopDiscuss is called, because the JSON constructor never fills it.
     */
    private ArrayList<Comment> topDiscuss;
    private boolean isHotComment;

    public Comment() {
    }

    /**
     * Reads each key with the opt methods, so a missing key never throws: strings stay null,
     * numbers become 0, and a numeric value read as a string turns into text, for example
     * articleId 12 becomes "12".
     */
    public Comment(JSONObject json) {
        id = json.optInt("id");
        userID = json.optString("userID", null);
        userName = json.optString("userName", null);
        userIcon = json.optString("userIcon", null);
        content = json.optString("content", null);
        created = json.optString("created", null);
        countPraise = json.optInt("countPraise");
        articleId = json.optString("articleId", null);
        articleTitle = json.optString("articleTitle", null);
        attr = json.optString("attr", null);
        // One Gson instance serves both nested parses, which map by field name into the nested
        // classes below.
        Gson gson = new Gson();
        // An absent or non-array attachments key leaves the field null rather than empty, so
        // readers of getAttachments must check for null.
        if (json.optJSONArray("attachments") != null) {
            attachments = gson.fromJson(json.optJSONArray("attachments").toString(),
                    new TypeToken<ArrayList<Attachment>>() {
                    }.getType());
        }
        // Likewise, info stays null unless the key holds a JSON object.
        if (json.optJSONObject("info") != null) {
            info = gson.fromJson(json.optJSONObject("info").toString(), Info.class);
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public ArrayList<Comment> getTopDiscuss() {
        return topDiscuss;
    }

    public void setTopDiscuss(ArrayList<Comment> topDiscuss) {
        this.topDiscuss = topDiscuss;
    }

    public void setIsHotComment(boolean isHotComment) {
        this.isHotComment = isHotComment;
    }

    /**
     * Gson fills url from each element's url key and skips any other keys.
     */
    public static class Attachment implements Serializable {
        public String url;
    }

    public static class ParentAtts implements Serializable {
        public String url;
    }

    /**
     * Filled from the info object by matching key names; parentAtts parses into ParentAtts, which
     * has the same shape as Attachment but is a separate type.
     */
    public static class Info implements Serializable {
        public String parentUser;
        public String parentTime;
        public String parentContent;
        public ArrayList<ParentAtts> parentAtts;
    }
}
