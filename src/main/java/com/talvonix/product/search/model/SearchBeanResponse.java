/*
 * Holds one search result as deserialized by Gson, and offers static factories that read a single
 * object or a list from a JSON string. Each factory can also read from under a named key of an
 * enclosing object. The factories without a key hand the whole string to Gson; the keyed ones
 * first parse it with org.json and pass Gson the value under the key. The rest of the class is
 * plain accessors over the fields.
 */
package com.talvonix.product.search.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索 实体
 */

public class SearchBeanResponse implements Serializable {

    private int articleType;
    private String attAbstract;
    private int bigPic;
    private int colID;
    private String colName;
    private String contentUrl;
    private int countClick;
    private int countClickInitial;
    private int countClickReal;
    private int countDiscuss;
    private int countPraise;
    private int countShare;
    private int countShareClick;
    private int fileId;
    private int isBigPic;
    private int isRel;
    private int linkID;
    /**
     * picCount is declared as a String, so any caller that needs it as a number must parse it
     * itself.
     */
    private String pic0;
    private String picCount;
    private String picMiddle;
    private int position;
    private String publishtime;
    private String shareUrl;
    private String tag;
    private String title;
    /**
     * version is the only long field; the other numeric fields are int, so a JSON value beyond the
     * int range makes Gson throw instead of filling them.
     */
    private long version;

    public static SearchBeanResponse objectFromData(String str) {

        // Malformed input makes Gson throw JsonSyntaxException rather than return null.
        return new Gson().fromJson(str, SearchBeanResponse.class);
    }

    public static SearchBeanResponse objectFromData(String str, String key) {

        try {
            // Ends in the catch, returning null, when str is not a JSON object or has no entry for
            // key.
            JSONObject jsonObject = new JSONObject(str);

            // getString returns a nested object as its JSON text, which Gson then parses again. A
            // null result therefore means the outer parse or the key lookup failed, while a
            // malformed nested value still throws from Gson.
            return new Gson().fromJson(jsonObject.getString(key), SearchBeanResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<SearchBeanResponse> arraySearchBeanResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<SearchBeanResponse> type argument
        // at runtime, which Gson needs in order to build SearchBeanResponse elements rather than
        // generic maps.
        Type listType = new TypeToken<ArrayList<SearchBeanResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<SearchBeanResponse> arraySearchBeanResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<SearchBeanResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the keyed single-object factory, failure here yields an empty list, so callers
        // can iterate the result without a null check.
        return new ArrayList<>();
    }

    /**
     * These accessors read and write the fields Gson fills; Gson sets the fields directly by
     * reflection and does not call the setters.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBigPic() {
        return bigPic;
    }

    public void setBigPic(int bigPic) {
        this.bigPic = bigPic;
    }

    public int getIsRel() {
        return isRel;
    }

    public void setIsRel(int isRel) {
        this.isRel = isRel;
    }

    public String getPicMiddle() {
        return picMiddle;
    }

    public void setPicMiddle(String picMiddle) {
        this.picMiddle = picMiddle;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public String getAttAbstract() {
        return attAbstract;
    }

    public void setAttAbstract(String attAbstract) {
        this.attAbstract = attAbstract;
    }

    public int getCountClickInitial() {
        return countClickInitial;
    }

    public void setCountClickInitial(int countClickInitial) {
        this.countClickInitial = countClickInitial;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getPic0() {
        return pic0;
    }

    public void setPic0(String pic0) {
        this.pic0 = pic0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getColID() {
        return colID;
    }

    public void setColID(int colID) {
        this.colID = colID;
    }

    public int getCountShare() {
        return countShare;
    }

    public void setCountShare(int countShare) {
        this.countShare = countShare;
    }

    public String getPicCount() {
        return picCount;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public int getIsBigPic() {
        return isBigPic;
    }

    public void setIsBigPic(int isBigPic) {
        this.isBigPic = isBigPic;
    }

    public int getCountClick() {
        return countClick;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getCountClickReal() {
        return countClickReal;
    }

    public void setCountClickReal(int countClickReal) {
        this.countClickReal = countClickReal;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public void setCountShareClick(int countShareClick) {
        this.countShareClick = countShareClick;
    }
}
