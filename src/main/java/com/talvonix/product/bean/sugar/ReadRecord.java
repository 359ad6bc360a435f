/*
 * Sugar ORM entity for one reading-history entry. It holds the item's title, publish time, image
 * URL, file id, data type, article type, source and request JSON, plus when it was read. Extending
 * SugarRecord lets Sugar persist and query it; Serializable lets a whole record be put into an
 * Intent or Bundle.
 */
package com.talvonix.product.bean.sugar;

import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * 功能描述：阅读记录
 */
public class ReadRecord extends SugarRecord implements Serializable {

    public static final int DATA_TYPE_NEWS = 100; // 资讯

    /**
     * Article type codes leave gaps (5, 7 and 9 to 11 are unused), so compare with these constants
     * and do not treat them as a dense range.
     */
    public static final int ARTICLE_TYPE_NEWS = 0; // 普通图文
    public static final int ARTICLE_TYPE_IMAGE = 1; // 图集
    public static final int ARTICLE_TYPE_VIDEO = 2; // 视频
    public static final int ARTICLE_TYPE_SPECIAL = 3; // 专题
    public static final int ARTICLE_TYPE_LINK = 4; // 链接
    public static final int ARTICLE_TYPE_LIVE = 6; // 直播
    public static final int ARTICLE_TYPE_AD = 8; // 广告
    public static final int ARTICLE_TYPE_VOTE = 12; // 投票

    public String title; // 标题
    public String publishtime; // 发布时间
    public String imageurl; // image的Url
    public int fileid; // fileid
    public int datatype; // 数据类型
    public int articletype; // 新闻类型
    public String source; // 来源
    public String json; // 请求时的JSON
    public long readtime; // 阅读时间（毫秒）

    /**
     * Sugar ORM builds records from database rows through a public no-argument constructor, so
     * this must stay.
     */
    public ReadRecord() {
        super();
    }

    public ReadRecord(String title, String publishtime, String imageurl, int fileid, int datatype, int articletype, String source, String json) {
        this.title = title;
        this.publishtime = publishtime;
        this.imageurl = imageurl;
        this.fileid = fileid;
        this.datatype = datatype;
        this.articletype = articletype;
        this.source = source;
        this.json = json;
        // readtime is stamped when the object is constructed, not when it is saved, so it records
        // the moment the entry was created.
        this.readtime = System.currentTimeMillis();
    }

}
