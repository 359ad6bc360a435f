/*
 * Models the detail of one e-paper article, filled from JSON by Gson, with nested beans for
 * attachments and related articles. Each bean has static factories that parse a whole JSON string
 * straight into the type. The keyed variants of RelatedEntity first parse the text with org.json,
 * take the value stored under the key, and then hand that text to Gson. On a JSONException the
 * single keyed form returns null, and the list keyed form returns an empty list. Gson maps JSON
 * keys to fields by their exact names, because no field carries a naming annotation.
 */
package com.talvonix.product.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EpaperNewsDetailResponse implements Serializable {

    public int articleType;
    /**
     * Gson fills this private field by reflection in the same way as the public ones, while Java
     * callers reach it only through getRelated and setRelated.
     */
    private ArrayList<RelatedEntity> related;
    public List<AttachmentBean> attachment;
    public String layout;
    public String layoutId;
    public String source;
    public String subtitle;
    public String title;
    public String author;
    public String attAbstract;
    public String publishtime;
    public ArrayList<NewsDetailResponse.ImagesBean> images;
    public String editor;
    public String content;
    public String collaborator;
    public String fileId;
    public String shareUrl;
    public long version;
    public int discussClosed;

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }


    /**
     * Returns a {@link EpaperNewsDetailResponse} object from a json string
     *
     * @param str the json string.
     * @return an object of type {@link EpaperNewsDetailResponse}
     */
    public static EpaperNewsDetailResponse objectFromData(String str) {
        // A new Gson instance is created on each call. JSON keys that match no field are ignored,
        // and fields with no matching key keep their defaults: 0 for the ints and null for the
        // references.
        return new Gson().fromJson(str, EpaperNewsDetailResponse.class);
    }

    /**
     * One attachment entry. The fields map one-to-one from JSON objects in the attachment array.
     */
    public static class AttachmentBean implements Serializable {

        public String content;
        public int type;
        public String url;

        /**
         * Returns a {@link AttachmentBean} object from a json string
         *
         * @param str the json string.
         * @return an object of type {@link AttachmentBean}
         */
        public static AttachmentBean objectFromData(String str) {
            return new Gson().fromJson(str, AttachmentBean.class);
        }
    }

    /**
     * One related-article entry. All of its fields are private and reached through getters and
     * setters, and Gson fills them by name.
     */
    public static class RelatedEntity implements Serializable {

        private int sourceID;
        private String title;
        private int articleType;
        private String publishtime;
        private String source;
        private int relId;
        private String relUrl;

        /**
         * Returns a {@link EpaperNewsDetailResponse.RelatedEntity} object from a json string
         *
         * @param str the json string.
         * @return an object of type {@link EpaperNewsDetailResponse.RelatedEntity}
         */
        public static RelatedEntity objectFromData(String str) {
            return new Gson().fromJson(str, RelatedEntity.class);
        }

        public static RelatedEntity objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                // getString throws JSONException when the key is absent, which leads to the null
                // return. If the value is a nested object, org.json returns it as JSON text. For
                // example, {"rel":{"title":"a"}} with key "rel" yields {"title":"a"}, which Gson
                // then parses.
                return new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns a {@link List<EpaperNewsDetailResponse.RelatedEntity>} object from a json string
         *
         * @param str the json string.
         * @return an object of type {@link List<EpaperNewsDetailResponse.RelatedEntity>}
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            // The anonymous TypeToken subclass keeps the generic element type at runtime. Without
            // it, Gson would fill the list with generic maps instead of RelatedEntity objects.
            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();
                // The value under the key must be the text of a JSON array for the list type to
                // parse, for example "[{...},{...}]".
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after a JSONException. Callers can iterate the result without a null
            // check in that case, unlike the single keyed variant, which returns null.
            return new ArrayList<>();
        }

        public int getSourceID() {
            return sourceID;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }
    }


}
