/*
 * Models a site configuration response and turns JSON text into it. Gson fills fields by their
 * exact names, so each field name is the JSON key it reads, and the nested types mirror the nested
 * objects: site config with app, discuss, Q&A and font sections, an article entry and splash
 * pages. The static objectFromData and array helpers are the entry points. They parse either the
 * whole text or the value under a given key. The single-object parser adds a second pass with
 * org.json for keys that cannot be Java field names, and the getters and setters only read and
 * write fields.
 */
package com.talvonix.product.welcome.beans;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orm.SugarRecord;
import com.talvonix.product.bean.sugar.FontType;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse implements Serializable {

  /**
   * Filled from the siteConfig object; Gson leaves it null when the response has no such key.
   */
  public SiteConfig siteConfig;

  /**
   * Public so Gson can set it from a same-named key, but objectFromData(String) overwrites it with
   * the value under key 5001 whenever that key exists.
   */
  public String paikeGroupId;//--5001
  public String baoliaoGroupId;//--5002

  private String version;
  /**
   * Share values for each content kind, kept as the raw strings the response sends.
   */
  private String activityShare;
  private String articleShare;
  private String subjectShare;
  private String qaShare;
  private String picShare;
  private String videoShare;
  private String liveShare;
  private String forumShare;
  private String specialShare;
  private String template;
  /**
   * Primitive ints: a missing key leaves 0, so a sent 0 cannot be told apart from an absent key
   * (compare splashType).
   */
  private int siteID;
  private int pageType;
  private int pageTime;
  private String picName;
  private String picSmall;
  private String picUrlMiddle;
  private String picUrlBig;
  private ArticleEntity article;
  /**
   * Null, not empty, when the response has no splashPages key.
   */
  public List<SplashPage> splashPages;//--广告
  private String shareJumpUrl;
  private String mallUrl;
  private String lotteryUrl;
  private String activityUrl;
  private String entertainmentUrl;
  private String weatherUrl;
  private String ssoUrl;
  private String paperPeriods;
  private String canRead;
  private String phoneNo;
  /**
   * Boxed Integer, so a response without splashType leaves null rather than 0; unboxing it without
   * a null check throws.
   */
  private Integer splashType;
  private String amucUrl;
  private String pageUrl;


  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getAmucUrl() {
    return amucUrl;
  }

  public void setAmucUrl(String amucUrl) {
    this.amucUrl = amucUrl;
  }

  public String getCanRead() {
    return canRead;
  }

  public void setCanRead(String canRead) {
    this.canRead = canRead;
  }

  public String getArticleShare() {
    return articleShare;
  }

  public void setArticleShare(String articleShare) {
    this.articleShare = articleShare;
  }

  public String getActivityShare() {
    return activityShare;
  }

  public void setActivityShare(String activityShare) {
    this.activityShare = activityShare;
  }

  public String getSubjectShare() {
    return subjectShare;
  }

  public void setSubjectShare(String subjectShare) {
    this.subjectShare = subjectShare;
  }

  public String getQaShare() {
    return qaShare;
  }

  public void setQaShare(String qaShare) {
    this.qaShare = qaShare;
  }

  public String getPicShare() {
    return picShare;
  }

  public void setPicShare(String picShare) {
    this.picShare = picShare;
  }

  public String getVideoShare() {
    return videoShare;
  }

  public void setVideoShare(String videoShare) {
    this.videoShare = videoShare;
  }

  public String getPaikeGroupId() {
    return paikeGroupId;
  }

  public void setPaikeGroupId(String paikeGroupId) {
    this.paikeGroupId = paikeGroupId;
  }

  public String getBaoliaoGroupId() {
    return baoliaoGroupId;
  }

  public void setBaoliaoGroupId(String baoliaoGroupId) {
    this.baoliaoGroupId = baoliaoGroupId;
  }

  public Integer getSplashType() {
    return splashType;
  }

  public void setSplashType(Integer splashType) {
    this.splashType = splashType;
  }

  /**
   * Returns the stored list itself, so changes made by the caller show up in this object.
   */
  public List<SplashPage> getSplashPages() {
    return splashPages;
  }

  public void setSplashPages(List<SplashPage> splashPages) {
    this.splashPages = splashPages;
  }

  /**
   * Parses str twice. org.json runs first, so malformed text raises JSONException and yields null
   * before Gson runs. Gson then fills the named fields. Keys 5001 and 5002 are numeric and cannot
   * match a Java field, so they are copied by hand: {"5001":"12","paikeGroupId":"7"} ends with
   * paikeGroupId "12". Only JSONException is caught, so a Gson parse failure reaches the caller.
   */
  public static ConfigResponse objectFromData(String str) {
    try {
      JSONObject jsonObj = new JSONObject(str);
      // Gson reads the same text again to fill every named field, including the nested sections.
      ConfigResponse config = new Gson().fromJson(str, ConfigResponse.class);
      // The has check guards getString, which throws JSONException for a missing key and would
      // turn the whole result into null.
      if (jsonObj.has("5001")) {
        config.setPaikeGroupId(jsonObj.getString("5001"));//发帖
      }
      if (jsonObj.has("5002")) {

        config.setBaoliaoGroupId(jsonObj.getString("5002"));//爆料
      }
      return config;
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Parses one nested object: the value under key is fetched as a string and handed to Gson. A
   * missing key or malformed text throws JSONException and returns null. There is no 5001/5002
   * pass here, so those group ids keep whatever Gson set.
   */
  public static ConfigResponse objectFromData(String str, String key) {
    try {
      JSONObject jsonObject = new JSONObject(str);
      return new Gson().fromJson(jsonObject.getString(key), ConfigResponse.class);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The anonymous TypeToken subclass keeps the ArrayList<ConfigResponse> element type at run time;
   * Gson needs it to build ConfigResponse elements instead of generic maps. There is no catch, so
   * parse errors propagate, Gson returns null for empty input, and elements get no 5001/5002 pass.
   */
  public static List<ConfigResponse> arrayconfigFromData(String str) {
    Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
    }.getType();

    return new Gson().fromJson(str, listType);
  }

  /**
   * Same list parse, applied to the value under key. On JSONException it returns an empty list,
   * unlike objectFromData(str, key), which returns null, so that failure needs no null check.
   */
  public static List<ConfigResponse> arrayconfigFromData(String str, String key) {
    try {
      JSONObject jsonObject = new JSONObject(str);
      Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
      }.getType();

      return new Gson().fromJson(jsonObject.getString(key), listType);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return new ArrayList<>();
  }


  public void setSiteID(int siteID) {
    this.siteID = siteID;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public void setPageType(int pageType) {
    this.pageType = pageType;
  }

  public void setPageTime(int pageTime) {
    this.pageTime = pageTime;
  }

  public void setPicName(String picName) {
    this.picName = picName;
  }

  public void setPicSmall(String picSmall) {
    this.picSmall = picSmall;
  }

  public void setPicUrlMiddle(String picUrlMiddle) {
    this.picUrlMiddle = picUrlMiddle;
  }

  public void setPicUrlBig(String picUrlBig) {
    this.picUrlBig = picUrlBig;
  }

  public void setArticle(ArticleEntity article) {
    this.article = article;
  }

  public void setShareJumpUrl(String shareJumpUrl) {
    this.shareJumpUrl = shareJumpUrl;
  }


  public void setForumShare(String forumShare) {
    this.forumShare = forumShare;
  }


  public void setLiveShare(String liveShare) {
    this.liveShare = liveShare;
  }


  public void setSpecialShare(String specialShare) {
    this.specialShare = specialShare;
  }


  public void setMallUrl(String mallUrl) {
    this.mallUrl = mallUrl;
  }


  public void setActivityUrl(String activityUrl) {
    this.activityUrl = activityUrl;
  }


  public void setEntertainmentUrl(String entertainmentUrl) {
    this.entertainmentUrl = entertainmentUrl;
  }


  public void setLotteryUrl(String lotteryUrl) {
    this.lotteryUrl = lotteryUrl;
  }

  public void setWeatherUrl(String weatherUrl) {
    this.weatherUrl = weatherUrl;
  }


  public void setSsoUrl(String ssoUrl) {
    this.ssoUrl = ssoUrl;
  }

  public void setPaperPeriods(String paperPeriods) {
    this.paperPeriods = paperPeriods;
  }

  public void setPhoneNo(String phoneNo) {
    this.phoneNo = phoneNo;
  }

  public int getSiteID() {
    return siteID;
  }

  public String getTemplate() {
    return template;
  }

  public int getPageType() {
    return pageType;
  }

  public int getPageTime() {
    return pageTime;
  }

  public String getPicName() {
    return picName;
  }

  public String getPicSmall() {
    return picSmall;
  }

  public String getPicUrlMiddle() {
    return picUrlMiddle;
  }

  public String getPicUrlBig() {
    return picUrlBig;
  }

  public ArticleEntity getArticle() {
    return article;
  }

  public String getShareJumpUrl() {
    return shareJumpUrl;
  }


  public String getForumShare() {
    return forumShare;
  }

  public String getLiveShare() {
    return liveShare;
  }

  public String getSpecialShare() {
    return specialShare;
  }


  public String getMallUrl() {
    return mallUrl;
  }


  public String getActivityUrl() {
    return activityUrl;
  }

  public String getEntertainmentUrl() {
    return entertainmentUrl;
  }


  public String getLotteryUrl() {
    return lotteryUrl;
  }

  public String getWeatherUrl() {
    return weatherUrl;
  }

  public String getSsoUrl() {
    return ssoUrl;
  }

  public String getPaperPeriods() {
    return paperPeriods;
  }

  public String getPhoneNo() {
    return phoneNo;
  }

  public SiteConfig getSiteConfig() {
    return siteConfig;
  }

  public void setSiteConfig(SiteConfig siteConfig) {
    this.siteConfig = siteConfig;
  }

  public String getPageUrl() {
    return pageUrl;
  }

  public void setPageUrl(String pageUrl) {
    this.pageUrl = pageUrl;
  }

  /**
   * Declared apart from the other fields; Gson maps by name, so its position has no effect.
   */
  private String rootUrl;

  public String getRootUrl() {
    return rootUrl;
  }

  public void setRootUrl(String rootUrl) {
    this.rootUrl = rootUrl;
  }

  /**
   * Static nested, so it can be created without an enclosing ConfigResponse; each section stays
   * null when its key is missing.
   */
  public static class SiteConfig implements Serializable {
    public App app;
    public Discuss discuss;
    public Qa qa;
    public FontList font;

    public App getApp() {
      return app;
    }

    public void setApp(App app) {
      this.app = app;
    }

    public Discuss getDiscuss() {
      return discuss;
    }

    public void setDiscuss(Discuss discuss) {
      this.discuss = discuss;
    }

    public Qa getQa() {
      return qa;
    }

    public void setQa(Qa qa) {
      this.qa = qa;
    }

    public FontList getFont() {
      return font;
    }

    public void setFont(FontList font) {
      this.font = font;
    }

  }

  /**
   * Non-static inner class: each instance holds a reference to an enclosing ConfigResponse, and
   * Java serialization of it writes that enclosing object too.
   */
  public class FontList implements Serializable {
    /**
     * Elements are FontType, not the FontBean class declared below.
     */
    public List<FontType> list;

    public List<FontType> getList() {
      return list;
    }

    public void setList(List<FontType> list) {
      this.list = list;
    }
  }

  public class Qa implements Serializable {
    /**
     * Underscored names match the JSON keys Gson reads; the camel-case accessors below wrap them.
     */
    public String wordcount_title;
    public String wordcount_content;
    public String defaultIcon;
    /**
     * Plain strings; the askTo class declared below is not the element type.
     */
    public List<String> askTo;

    public String getWordcountTitle() {
      return wordcount_title;
    }

    public void setWordcountTitle(String wordcount_title) {
      this.wordcount_title = wordcount_title;
    }

    public String getWordcountContent() {
      return wordcount_content;
    }

    public void setWordcountContent(String wordcount_content) {
      this.wordcount_content = wordcount_content;
    }

    public String getDefaultIcon() {
      return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
      this.defaultIcon = defaultIcon;
    }

    public List<String> getAskTo() {
      return askTo;
    }

    public void setAskTo(List<String> askTo) {
      this.askTo = askTo;
    }
  }

  public static class Discuss implements Serializable {
    public String defaultTitle;
    public String defaultHint;
    public String styleColor;
    public String defaultIcon;
    public String defaultName;
    /**
     * Boolean flags default to false when their key is absent.
     */
    public boolean showAnonymous;
    public String auditType;
    public boolean showCount;
    public boolean showPic;
    public boolean showDebase;
    public boolean userLevel;
    /**
     * Counts arrive as text, not numbers.
     */
    public String countHot;
    public String countNew;
    public String styleType;

    public boolean isShowAnonymous() {
      return showAnonymous;
    }

    public void setShowAnonymous(boolean showAnonymous) {
      this.showAnonymous = showAnonymous;
    }

    public String getDefaultTitle() {
      return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
      this.defaultTitle = defaultTitle;
    }

    public String getDefaultHint() {
      return defaultHint;
    }

    public void setDefaultHint(String defaultHint) {
      this.defaultHint = defaultHint;
    }

    public String getStyleColor() {
      return styleColor;
    }

    public void setStyleColor(String styleColor) {
      this.styleColor = styleColor;
    }

    public String getDefaultIcon() {
      return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
      this.defaultIcon = defaultIcon;
    }

    public String getDefaultName() {
      return defaultName;
    }

    public void setDefaultName(String defaultName) {
      this.defaultName = defaultName;
    }

    public String getAuditType() {
      return auditType;
    }

    public void setAuditType(String auditType) {
      this.auditType = auditType;
    }

    public boolean isShowCount() {
      return showCount;
    }

    public void setShowCount(boolean showCount) {
      this.showCount = showCount;
    }

    public boolean isShowPic() {
      return showPic;
    }

    public void setShowPic(boolean showPic) {
      this.showPic = showPic;
    }

    public boolean isShowDebase() {
      return showDebase;
    }

    public void setShowDebase(boolean showDebase) {
      this.showDebase = showDebase;
    }

    public boolean isUserLevel() {
      return userLevel;
    }

    public void setUserLevel(boolean userLevel) {
      this.userLevel = userLevel;
    }

    public String getCountHot() {
      return countHot;
    }

    public void setCountHot(String countHot) {
      this.countHot = countHot;
    }

    public String getCountNew() {
      return countNew;
    }

    public void setCountNew(String countNew) {
      this.countNew = countNew;
    }

    public String getStyleType() {
      return styleType;
    }

    public void setStyleType(String styleType) {
      this.styleType = styleType;
    }
  }

  public static class App implements Serializable {

    /**
     * All four values are kept as strings; only specialArticleCount has a numeric accessor.
     */
    private String subscribeArticleCount;
    private String specialArticleCount;
    private String specialCoverWidth;
    private String specialCoverHeight;

    public String getSubscribeArticleCount() {
      return subscribeArticleCount;
    }

    public void setSubscribeArticleCount(String subscribeArticleCount) {
      this.subscribeArticleCount = subscribeArticleCount;
    }

    public String getSpecialArticleCount() {
      return specialArticleCount;
    }

    public void setSpecialArticleCount(String specialArticleCount) {
      this.specialArticleCount = specialArticleCount;
    }

    public String getSpecialCoverWidth() {
      return specialCoverWidth;
    }

    public void setSpecialCoverWidth(String specialCoverWidth) {
      this.specialCoverWidth = specialCoverWidth;
    }

    public String getSpecialCoverHeight() {
      return specialCoverHeight;
    }

    public void setSpecialCoverHeight(String specialCoverHeight) {
      this.specialCoverHeight = specialCoverHeight;
    }

    /**
     * Converts specialArticleCount to int, falling back to 0. Blank text gives 0 without parsing,
     * and "12" gives 12. Text that Integer.valueOf rejects, such as "abc" or "99999999999" (beyond
     * int range), throws, is caught and leaves 0.
     */
    public int getSpecialArticleCountValue() {
      int count = 0;
      if (!StringUtils.isBlank(specialArticleCount)) {
        try {
          count = Integer.valueOf(specialArticleCount);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return count;
    }
  }


  /**
   * Lower-case inner class holding a single string field of the same name.
   */
  public class askTo implements Serializable {

    public String askTo;

    public String getAskTo() {
      return askTo;
    }

    public void setAskTo(String askTo) {
      this.askTo = askTo;
    }
  }

  //一个页面有多个启动页的话
  public class SplashPage implements Serializable {

    /**
     * Each entry's own image and page type; pageType is a String here, unlike the int of the same
     * name on ConfigResponse.
     */
    public String picUrlBig;
    public String pageType;

    public String getPageType() {
      return pageType;
    }

    public void setPageType(String pageType) {
      this.pageType = pageType;
    }

    public String getPicUrlBig() {
      return picUrlBig;
    }

    public void setPicUrlBig(String picUrlBig) {
      this.picUrlBig = picUrlBig;
    }
  }

  /**
   * Extends SugarRecord, so it inherits Sugar ORM's save and query methods for a table built from
   * these four fields.
   */
  public class FontBean extends SugarRecord implements Serializable {

    public String name;
    public String size;
    public String url;
    public int status;

    public FontBean() {
    }

    public FontBean(String name, String size, String url, int status) {
      this.name = name;
      this.size = size;
      this.url = url;
      this.status = status;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getSize() {
      return size;
    }

    public void setSize(String size) {
      this.size = size;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {

    }
  }

  /**
   * Static nested model of the response's article object, with its own copies of the four parse
   * helpers.
   */
  public static class ArticleEntity implements Serializable {

    /**
     * Primitive ints stay 0 when their key is absent.
     */
    private int fileId;
    private String title;
    private int articleType;
    private int linkID;
    private String contentUrl;

    /**
     * No try: a Gson parse error propagates, and empty input yields null.
     */
    public static ArticleEntity objectFromData(String str) {

      return new Gson().fromJson(str, ArticleEntity.class);
    }

    /**
     * A missing key or malformed text returns null.
     */
    public static ArticleEntity objectFromData(String str, String key) {

      try {
        JSONObject jsonObject = new JSONObject(str);

        return new Gson().fromJson(jsonObject.getString(key), ArticleEntity.class);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return null;
    }

    /**
     * Same TypeToken approach as arrayconfigFromData; parse errors propagate to the caller.
     */
    public static List<ArticleEntity> arrayArticleEntityFromData(String str) {

      Type listType = new TypeToken<ArrayList<ArticleEntity>>() {
      }.getType();

      return new Gson().fromJson(str, listType);
    }

    /**
     * Returns an empty list on JSONException, so callers get a list rather than null in that case.
     */
    public static List<ArticleEntity> arrayArticleEntityFromData(String str, String key) {

      try {
        JSONObject jsonObject = new JSONObject(str);
        Type listType = new TypeToken<ArrayList<ArticleEntity>>() {
        }.getType();

        return new Gson().fromJson(jsonObject.getString(key), listType);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return new ArrayList<>();
    }

    public void setFileId(int fileId) {
      this.fileId = fileId;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setArticleType(int articleType) {
      this.articleType = articleType;
    }

    public void setLinkID(int linkID) {
      this.linkID = linkID;
    }

    public void setContentUrl(String contentUrl) {
      this.contentUrl = contentUrl;
    }

    public int getFileId() {
      return fileId;
    }

    public String getTitle() {
      return title;
    }

    public int getArticleType() {
      return articleType;
    }

    public int getLinkID() {
      return linkID;
    }

    public String getContentUrl() {
      return contentUrl;
    }

  }
}
