/*
 * Holds a three-level result as plain mutable values. The top object carries an int code, a text
 * message and a list of entry records. Each entry carries user and book identifiers, two ints and
 * one nested book record. The book record holds the descriptive, pricing, state and bookkeeping
 * fields of one book. Every method only reads or writes its own field, with no checks, conversions
 * or side effects, so calls can happen in any order and no field is computed from another. Unset
 * fields keep Java defaults: null for references, 0 for int and long, and 0.0 for double.
 */
package com.talvonix.product.bean;

import java.util.List;

/**
 * Equality and hashing come from Object, so two instances holding identical values are still
 * unequal unless they are the same object; comparing two results means comparing their fields one
 * by one.
 */
public class MyReads {
    /**
     * Zero both when a caller set zero and when nothing was ever set, so the value alone cannot
     * tell those two cases apart.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so code that iterates getData() must handle null as well
     * as an empty list.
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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later adds or removes on that list
     * show up through getData(), and changes made through getData() reach the caller's list too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so new MyReads.DataBean() works without an enclosing MyReads and holds no
     * link back to the list that contains it; another class with the simple name DataBean is
     * nested in NoteBean.NoteInfo.ListBean, so code importing both must qualify one.
     */
    public static class DataBean {
        private String userId;
        /**
         * Kept apart from the bookId inside the nested ReadBean; nothing here copies or compares
         * the two, so after any setter call they can differ.
         */
        private String bookId;
        private int pageTime;
        /**
         * Same name as ReadBean's articleType but a separate field; setting one leaves the other
         * unchanged.
         */
        private int articleType;
        /**
         * Unlike MyReads.data, which is a list, this holds one nested ReadBean and is null until
         * set, so getData().getBookName() on an unset record throws NullPointerException.
         */
        private ReadBean data;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public int getPageTime() {
            return pageTime;
        }

        public void setPageTime(int pageTime) {
            this.pageTime = pageTime;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public ReadBean getData() {
            return data;
        }

        public void setData(ReadBean data) {
            this.data = data;
        }

        /**
         * Static nested type that can be built on its own as new MyReads.DataBean.ReadBean(). Its
         * accessors appear before the fields they use, which Java allows because instance methods
         * may refer to fields declared anywhere in the class.
         */
        public static class ReadBean {
            private String verId;
            private String bookId;
            private String bookName;

            public String getVerId() {
                return verId;
            }

            public void setVerId(String verId) {
                this.verId = verId;
            }

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getVerCode() {
                return verCode;
            }

            public void setVerCode(String verCode) {
                this.verCode = verCode;
            }

            public int getBookType() {
                return bookType;
            }

            public void setBookType(int bookType) {
                this.bookType = bookType;
            }

            public int getResourceType() {
                return resourceType;
            }

            public void setResourceType(int resourceType) {
                this.resourceType = resourceType;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public int getPublishType() {
                return publishType;
            }

            public void setPublishType(int publishType) {
                this.publishType = publishType;
            }

            public int getMakingType() {
                return makingType;
            }

            public void setMakingType(int makingType) {
                this.makingType = makingType;
            }

            /**
             * The instance fields from here down hold the book's type codes, descriptive text and
             * bookkeeping values; none of them is read by more than one getter.
             */
            private String verCode;

            private int bookType;
            private int resourceType;
            private int articleType;
            private int platform;
            private int publishType;
            private int makingType;
            /**
             * The field name is repeated in getBookCatagoryId and setBookCatagoryId; renaming any
             * of the three means renaming all of them to keep the accessor names matching the
             * field.
             */
            private int bookCatagoryId;
            private String bookKeywords;
            private String bookAuthors;
            private String bookAuthorsSummary;
            private String bookSummary;
            private String isbn;
            /**
             * Stored as text exactly as set, with no parsing or format check, so any date
             * comparison or arithmetic needs the caller to parse it first.
             */
            private String publishDate;
            private String publisher;
            /**
             * Prices are binary double values, so an amount such as 0.1 is held only approximately
             * and 0.1 + 0.2 evaluates to 0.30000000000000004; totals meant for display need
             * rounding.
             */
            private double iphonePrice;
            private double ipadPrice;

            private String coverUrl;
            private String bookUrl;
            private String bookSize;
            private int officeId;
            /**
             * Declared long rather than int, so values above 2147483647 fit; casting the result of
             * getUpdatetime() to int keeps only the low 32 bits.
             */
            private long updatetime;
            private int updater;
            private int bookState;
            private int probationRate;
            private String checkId;
            /**
             * Plain int defaulting to 0; no accessor here interprets it, so whatever a value means
             * is decided by the code that reads it.
             */
            private int deleteFlag;
            private String memo;
            private String translator;

            public String getChiefEditor() {
                return chiefEditor;
            }

            public void setChiefEditor(String chiefEditor) {
                this.chiefEditor = chiefEditor;
            }

            public String getLongTitle() {
                return longTitle;
            }

            public void setLongTitle(String longTitle) {
                this.longTitle = longTitle;
            }

            public String getShortTitle() {
                return shortTitle;
            }

            public void setShortTitle(String shortTitle) {
                this.shortTitle = shortTitle;
            }

            public String getPromotionWords() {
                return promotionWords;
            }

            public void setPromotionWords(String promotionWords) {
                this.promotionWords = promotionWords;
            }

            public String getRecommendedWords() {
                return recommendedWords;
            }

            public void setRecommendedWords(String recommendedWords) {
                this.recommendedWords = recommendedWords;
            }

            public double getBookPrice() {
                return bookPrice;
            }

            public void setBookPrice(double bookPrice) {
                this.bookPrice = bookPrice;
            }

            public int getCopyrighterId() {
                return copyrighterId;
            }

            public void setCopyrighterId(int copyrighterId) {
                this.copyrighterId = copyrighterId;
            }

            public String getCopyrightBegintime() {
                return copyrightBegintime;
            }

            public void setCopyrightBegintime(String copyrightBegintime) {
                this.copyrightBegintime = copyrightBegintime;
            }

            public String getCopyrightEndtime() {
                return copyrightEndtime;
            }

            public void setCopyrightEndtime(String copyrightEndtime) {
                this.copyrightEndtime = copyrightEndtime;
            }

            public String getCatalogue() {
                return catalogue;
            }

            public void setCatalogue(String catalogue) {
                this.catalogue = catalogue;
            }

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public String getBookResourceType() {
                return bookResourceType;
            }

            public void setBookResourceType(String bookResourceType) {
                this.bookResourceType = bookResourceType;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            public String getBookCode() {
                return bookCode;
            }

            public void setBookCode(String bookCode) {
                this.bookCode = bookCode;
            }

            /**
             * These fields and the block above form one flat set of independent values; no setter
             * touches more than one of them.
             */
            private String chiefEditor;
            private String longTitle;
            private String shortTitle;
            private String promotionWords;
            private String recommendedWords;
            /**
             * A separate double from the two other price fields; no method keeps them in step, so
             * setting one leaves the others at their previous values.
             */
            private double bookPrice;
            private int copyrighterId;
            /**
             * Begin and end are independent strings; nothing checks that the end follows the begin
             * or that either one is non-null.
             */
            private String copyrightBegintime;
            private String copyrightEndtime;
            private String catalogue;
            private String resourceId;
            private String bookResourceType;
            private String seriesName;
            private String bookCode;


            public String getTranslator() {
                return translator;
            }

            public void setTranslator(String translator) {
                this.translator = translator;
            }

            public String getBookSize() {
                return bookSize;
            }

            public void setBookSize(String bookSize) {
                this.bookSize = bookSize;
            }

            public int getOfficeId() {
                return officeId;
            }

            public void setOfficeId(int officeId) {
                this.officeId = officeId;
            }


            /**
             * Passing an int to setUpdatetime widens it to long implicitly, e.g. 5 becomes 5L, so
             * callers holding int values need no cast.
             */
            public long getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(long updatetime) {
                this.updatetime = updatetime;
            }

            public int getUpdater() {
                return updater;
            }

            public void setUpdater(int updater) {
                this.updater = updater;
            }

            public int getBookState() {
                return bookState;
            }

            public void setBookState(int bookState) {
                this.bookState = bookState;
            }

            public int getProbationRate() {
                return probationRate;
            }

            public void setProbationRate(int probationRate) {
                this.probationRate = probationRate;
            }

            public String getCheckId() {
                return checkId;
            }

            public void setCheckId(String checkId) {
                this.checkId = checkId;
            }

            public int getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(int deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getBookUrl() {
                return bookUrl;
            }

            public void setBookUrl(String bookUrl) {
                this.bookUrl = bookUrl;
            }

            public int getBookCatagoryId() {
                return bookCatagoryId;
            }

            public void setBookCatagoryId(int bookCatagoryId) {
                this.bookCatagoryId = bookCatagoryId;
            }

            public String getBookKeywords() {
                return bookKeywords;
            }

            public void setBookKeywords(String bookKeywords) {
                this.bookKeywords = bookKeywords;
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

            public String getBookSummary() {
                return bookSummary;
            }

            public void setBookSummary(String bookSummary) {
                this.bookSummary = bookSummary;
            }

            public String getIsbn() {
                return isbn;
            }

            public void setIsbn(String isbn) {
                this.isbn = isbn;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public String getPublisher() {
                return publisher;
            }

            public void setPublisher(String publisher) {
                this.publisher = publisher;
            }

            public double getIphonePrice() {
                return iphonePrice;
            }

            public void setIphonePrice(double iphonePrice) {
                this.iphonePrice = iphonePrice;
            }

            public double getIpadPrice() {
                return ipadPrice;
            }

            /**
             * The class declares no constructor, so only the implicit no-argument one exists and
             * every field keeps its default until a setter runs.
             */
            public void setIpadPrice(double ipadPrice) {
                this.ipadPrice = ipadPrice;
            }
        }
    }
}
