/*
 * Stores a status code, a message and a list of book records exactly as they were set, with no
 * checks and no derived values. The outer object carries the list, and each element is the nested
 * DataBean. Both are read and written only through get, set and is methods that return what was
 * last stored, or the Java default of 0, false or null. Its record type differs from
 * RankBean.DataBean: it has clickCount and nowPrice but no bundleId, so the two cannot be assigned
 * to each other and must be copied field by field.
 */
package com.talvonix.product.bean;

import java.util.List;

/**
 * Created through the implicit no-argument constructor and filled by setters. Reading before any
 * setter runs gives code 0, message null and data null.
 */
public class TypeInfo {

    /**
     * A whole-number status with no range enforced, so negative values are stored as given.
     */
    private int code;
    private String message;
    /**
     * Typed as List<DataBean>, where DataBean is this class's own nested type, not RankBean's.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gives out the live list, not a copy, so sorting or clearing the result also sorts or clears
     * the bean's records.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference passed in. If two beans share one list, an edit made through either
     * caller changes the records of both.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested type, so new TypeInfo.DataBean() works without an enclosing TypeInfo
     * instance. All of its fields start at 0, false or null.
     */
    public static class DataBean {

        private int articleType;
        private String bookAuthors;
        private String bookAuthorsSummary;
        private int bookCatagoryId;
        /**
         * bookId is text, so two records with the same id match through equals, not ==.
         */
        private String bookId;
        private String bookKeywords;
        private String bookName;
        private int bookResourceType;
        /**
         * bookSize is a String, so numeric use needs parsing first.
         */
        private String bookSize;
        private int bookState;
        private String bookSummary;
        private int bookType;
        private String bookUrl;
        private String cataName;
        private String catalogue;
        private int chapters;
        private String checkId;
        private String chiefEditor;
        /**
         * The click count is an int, so it tops out at 2147483647, and one more increment wraps it
         * to -2147483648.
         */
        private int clickCount;
        private String commentLevel;
        private String coverUrl;
        private boolean favorite;
        private int free;
        /**
         * inCart, favorite, owner and promotion default to false, so a record never given these
         * values reads as false for each.
         */
        private boolean inCart;
        private String isbn;
        private String longTitle;
        private int makingType;
        private String memo;
        /**
         * nowPrice sits beside price as a second int, and nothing here keeps the two related. For
         * example, nowPrice 80 with price 100 is stored exactly so, and so is nowPrice 120.
         */
        private int nowPrice;
        private int officeId;
        private boolean owner;
        private int platform;
        private int price;
        private int probationRate;
        private boolean promotion;
        /**
         * publishDate is free text, and nothing checks its format.
         */
        private String publishDate;
        private int publishType;
        private String publisher;
        private String recommendedWords;
        private int resourceType;
        private int seq;
        /**
         * shelfDate and updatetime are long, so they hold numbers past the int limit, while
         * publishDate beside them is a String.
         */
        private long shelfDate;
        private String shortTitle;
        private int total;
        private String translator;
        private int updater;
        private long updatetime;
        private String verCode;
        private String verId;
        /**
         * The element type is left open as ?, so the list can be read but nothing except null can
         * be added through it.
         */
        private List<?> relateBook;

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getBookAuthors() {
            return bookAuthors;
        }

        public void setBookAuthors(String bookAuthors) {
            this.bookAuthors = bookAuthors;
        }

        public String getBookAuthorsSummary() {
            return bookAuthorsSummary;
        }

        public void setBookAuthorsSummary(String bookAuthorsSummary) {
            this.bookAuthorsSummary = bookAuthorsSummary;
        }

        public int getBookCatagoryId() {
            return bookCatagoryId;
        }

        public void setBookCatagoryId(int bookCatagoryId) {
            this.bookCatagoryId = bookCatagoryId;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookKeywords() {
            return bookKeywords;
        }

        public void setBookKeywords(String bookKeywords) {
            this.bookKeywords = bookKeywords;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public int getBookResourceType() {
            return bookResourceType;
        }

        public void setBookResourceType(int bookResourceType) {
            this.bookResourceType = bookResourceType;
        }

        public String getBookSize() {
            return bookSize;
        }

        public void setBookSize(String bookSize) {
            this.bookSize = bookSize;
        }

        public int getBookState() {
            return bookState;
        }

        public void setBookState(int bookState) {
            this.bookState = bookState;
        }

        public String getBookSummary() {
            return bookSummary;
        }

        public void setBookSummary(String bookSummary) {
            this.bookSummary = bookSummary;
        }

        public int getBookType() {
            return bookType;
        }

        public void setBookType(int bookType) {
            this.bookType = bookType;
        }

        public String getBookUrl() {
            return bookUrl;
        }

        public void setBookUrl(String bookUrl) {
            this.bookUrl = bookUrl;
        }

        public String getCataName() {
            return cataName;
        }

        public void setCataName(String cataName) {
            this.cataName = cataName;
        }

        public String getCatalogue() {
            return catalogue;
        }

        public void setCatalogue(String catalogue) {
            this.catalogue = catalogue;
        }

        public int getChapters() {
            return chapters;
        }

        public void setChapters(int chapters) {
            this.chapters = chapters;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getChiefEditor() {
            return chiefEditor;
        }

        public void setChiefEditor(String chiefEditor) {
            this.chiefEditor = chiefEditor;
        }

        /**
         * Returns the stored count unchanged. It is never incremented inside this class, so any
         * counting must happen in the caller before setClickCount.
         */
        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public String getCommentLevel() {
            return commentLevel;
        }

        public void setCommentLevel(String commentLevel) {
            this.commentLevel = commentLevel;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        /**
         * The getter uses the is prefix, so the JavaBeans property name is favorite.
         */
        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public boolean isInCart() {
            return inCart;
        }

        public void setInCart(boolean inCart) {
            this.inCart = inCart;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public String getLongTitle() {
            return longTitle;
        }

        public void setLongTitle(String longTitle) {
            this.longTitle = longTitle;
        }

        public int getMakingType() {
            return makingType;
        }

        public void setMakingType(int makingType) {
            this.makingType = makingType;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        /**
         * Returns nowPrice as set; it is not computed from price, promotion or any other field.
         */
        public int getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(int nowPrice) {
            this.nowPrice = nowPrice;
        }

        public int getOfficeId() {
            return officeId;
        }

        public void setOfficeId(int officeId) {
            this.officeId = officeId;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        /**
         * price and nowPrice are both plain ints, so neither can hold a fractional part.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getProbationRate() {
            return probationRate;
        }

        public void setProbationRate(int probationRate) {
            this.probationRate = probationRate;
        }

        public boolean isPromotion() {
            return promotion;
        }

        public void setPromotion(boolean promotion) {
            this.promotion = promotion;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public int getPublishType() {
            return publishType;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getRecommendedWords() {
            return recommendedWords;
        }

        public void setRecommendedWords(String recommendedWords) {
            this.recommendedWords = recommendedWords;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        /**
         * Returns the raw long, so turning it into a date is left to the caller.
         */
        public long getShelfDate() {
            return shelfDate;
        }

        public void setShelfDate(long shelfDate) {
            this.shelfDate = shelfDate;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTranslator() {
            return translator;
        }

        public void setTranslator(String translator) {
            this.translator = translator;
        }

        public int getUpdater() {
            return updater;
        }

        public void setUpdater(int updater) {
            this.updater = updater;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public String getVerCode() {
            return verCode;
        }

        public void setVerCode(String verCode) {
            this.verCode = verCode;
        }

        public String getVerId() {
            return verId;
        }

        public void setVerId(String verId) {
            this.verId = verId;
        }

        /**
         * Each element comes back as Object and needs a cast before use, and a wrong cast throws
         * ClassCastException.
         */
        public List<?> getRelateBook() {
            return relateBook;
        }

        /**
         * Any List is accepted, including one whose elements are of mixed types, and it is kept by
         * reference.
         */
        public void setRelateBook(List<?> relateBook) {
            this.relateBook = relateBook;
        }
    }
}
