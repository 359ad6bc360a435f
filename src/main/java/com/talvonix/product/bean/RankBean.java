/*
 * Holds one response made of a status code, a message and a list of book records, all as plain
 * mutable state with no logic of its own. The outer class wraps the list, and each record is the
 * nested DataBean, whose fields are filled and read only through their get, set and is methods.
 * Nothing is checked or derived. Each getter returns exactly what its setter last stored, or the
 * Java default of 0, false or null if that setter was never called. Callers must therefore fill an
 * instance through the setters before reading it.
 */
package com.talvonix.product.bean;

import java.util.List;

/**
 * Uses only the implicit no-argument constructor, so an instance starts empty and is built up one
 * setter at a time. The get/set naming follows the JavaBeans pattern, which lets property-based
 * tools read and write code, message and data by name.
 */
public class RankBean {

    /**
     * Stays 0 until setCode is called, so from outside an unset code and a code set to 0 look the
     * same.
     */
    private int code;
    private String message;
    /**
     * Null, not an empty list, until setData runs, so a caller that iterates getData() must check
     * for null first.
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
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * also changes this bean's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getData(). Passing null puts the data back to its starting state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so a record can be built with new RankBean.DataBean() without an outer
     * RankBean. It is a separate type from TypeInfo.DataBean even though most fields match, so
     * moving a record between the two means copying each field.
     */
    public static class DataBean {
        /**
         * Numeric fields such as this one read as 0 until set, so 0 also stands for a value that
         * was never supplied.
         */
        private int articleType;
        private String bookAuthors;
        private String bookAuthorsSummary;
        private int bookCatagoryId;
        /**
         * The book id is a String, not a number, so two ids must be compared with equals rather
         * than ==.
         */
        private String bookId;
        private String bookKeywords;
        private String bookName;
        private int bookResourceType;
        /**
         * Size is kept as text, so it cannot be summed or compared as a number without parsing it
         * first.
         */
        private String bookSize;
        private int bookState;
        private String bookSummary;
        private int bookType;
        private String bookUrl;
        private String bundleId;
        private String cataName;
        private String catalogue;
        private int chapters;
        private String checkId;
        private String chiefEditor;
        private String commentLevel;
        private String coverUrl;
        /**
         * Booleans start false and are exposed through isFavorite, isInCart, isOwner and
         * isPromotion. Under the JavaBeans pattern their property names are favorite, inCart,
         * owner and promotion, without the is prefix.
         */
        private boolean favorite;
        private int free;
        private boolean inCart;
        private String isbn;
        private String longTitle;
        private int makingType;
        private String memo;
        private int officeId;
        private boolean owner;
        private int platform;
        /**
         * Price is an int, so it holds whole numbers only and cannot store a fraction.
         */
        private int price;
        private int probationRate;
        private boolean promotion;
        /**
         * The publish date is text, while shelfDate and updatetime are long numbers, so the two
         * kinds of date need different handling when compared or sorted.
         */
        private String publishDate;
        private int publishType;
        private String publisher;
        private String recommendedWords;
        private int resourceType;
        private int seq;
        /**
         * Declared long rather than int, so values above 2147483647, the int maximum, fit without
         * overflow.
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
         * The wildcard element type means callers can read elements only as Object and cannot add
         * anything but null through this reference.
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

        public String getBundleId() {
            return bundleId;
        }

        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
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
         * Returns the raw long unchanged, so any conversion to a calendar date is left to the
         * caller.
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
         * Hands back the stored list as List<?>. To use an element as a concrete type the caller
         * must cast it, and a cast to the wrong type fails at run time with ClassCastException.
         */
        public List<?> getRelateBook() {
            return relateBook;
        }

        /**
         * Accepts a list of any element type, for example a List<String> or a List<Integer>, and
         * stores it by reference.
         */
        public void setRelateBook(List<?> relateBook) {
            this.relateBook = relateBook;
        }
    }
}
