/*
 * Read-only record of one favourite. The fields have getters but no setters or constructor, so
 * they are filled only by reflection, such as a JSON parser, or by Java deserialization.
 */
package com.talvonix.product.memberCenter.beans;

import java.io.Serializable;
import java.util.List;

/**
 * An item of the user's favourites ({G}myFav): the article and where it came from.
 */
public class MyCollection implements Serializable {
    /**
     * The three int fields stay 0 when their keys are missing from the parsed JSON.
     */
    private int articleID;
    private int articleType;
    private int type;
    private String title;
    private String url;
    private String imgUrl;
    private String column;
    private String time;

    public int getArticleID() {
        return articleID;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getColumn() {
        return column;
    }

    public String getTime() {
        return time;
    }

    /**
     * The myFav reply: {"list": [...]}.
     */
    public static class CollectionResponse {
        /**
         * Public and without a getter; it stays null when the reply has no list key.
         */
        public List<MyCollection> list;
    }
}
