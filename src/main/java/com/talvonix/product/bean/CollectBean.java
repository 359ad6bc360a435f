/*
 * Holds a response made of a status code, a message and a list of collected items, each item
 * pointing at one nested record of book details. Values go in and out through plain setters and
 * getters that store and return fields as given, with no checks or copying and no defaults beyond
 * Java's own (0, 0.0, false and null). The top level owns a list of DataBean entries, and each
 * DataBean owns one CollectData. Reading a book name therefore means walking getData(), then an
 * element, then getData() again, and any of these links may be null until it is set. The only
 * getter that reshapes its value is getBookAuthors, which runs the stored text through Android's
 * HTML parser.
 */
package com.talvonix.product.bean;

import android.text.Html;
import android.text.Spanned;

import com.talvonix.product.util.StringUtils;

import java.util.List;

/**
 * The status code and message sit beside the item list, and nothing here checks one against the
 * other, so a nonzero code can come with a filled list or with a null one.
 */
public class CollectBean {

    /**
     * No set of meanings is defined for this value here; 0 is also what it holds when setCode is
     * never called.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so an empty list and a missing list are two different
     * states a reader has to handle separately.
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
     * Returns the stored list itself, so edits made through the result change this bean's
     * contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One collected entry, pairing flat values (user id, book id, creation time, object type) with
     * a nested CollectData record.
     */
    public static class DataBean {

        private int userId;
        /**
         * The book id is held both here and in CollectData; the two are set independently, and
         * nothing keeps them equal.
         */
        private String bookId;
        /**
         * Held as a long so that values past the int limit of 2,147,483,647 fit without overflow;
         * no unit is fixed by this class.
         */
        private long createtime;
        /**
         * A plain int with no allowed range in this class; any number passed to setObjectType is
         * kept as is.
         */
        private int objectType;
        /**
         * Null until setData is called, so code reading book details must allow for a missing
         * record.
         */
        private CollectData data;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getObjectType() {
            return objectType;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }

        public CollectData getData() {
            return data;
        }

        public void setData(CollectData data) {
            this.data = data;
        }

        public static class CollectData {

            private String bookId;
            private String verId;
            private String bookName;
            private String verCode;
            private int bookType;
            private int resourceType;
            private int articleType;
            private int platform;
            private int publishType;
            private int makingType;
            private int bookCatagoryId;
            private String bookKeywords;
            /**
             * Stored exactly as set, so it can hold HTML markup and entities; only the getter
             * decodes them.
             */
            private String bookAuthors;
            private String bookAuthorsSummary;
            private String bookSummary;
            /**
             * Being a String, the value keeps leading zeros and hyphens exactly as given.
             */
            private String isbn;
            /**
             * Kept as text with no parsing or format check, so ordering these values with
             * compareTo matches date order only if every value uses one fixed-width,
             * largest-unit-first format.
             */
            private String publishDate;
            private String publisher;
            /**
             * Prices are doubles, so decimal amounts are binary approximations: 0.1 + 0.2 gives
             * 0.30000000000000004, which matters when prices are summed or compared for equality.
             */
            private double iphonePrice;
            private double ipadPrice;
            private String coverUrl;
            private String bookUrl;
            /**
             * Text rather than a number, so this class implies no unit and does no arithmetic on
             * it.
             */
            private String bookSize;
            private int officeId;
            private long updatetime;
            private int updater;
            private int bookState;
            private int probationRate;
            private String checkId;
            /**
             * An int, not a boolean, so every value set is kept, and this class gives none of them
             * a meaning.
             */
            private int deleteFlag;
            private String memo;
            private String translator;
            private String chiefEditor;
            private String longTitle;
            private String shortTitle;
            private String promotionWords;
            private String recommendedWords;
            /**
             * Uses the same double representation as the two device prices; the three prices are
             * independent fields, and none is derived from another.
             */
            private double bookPrice;
            /**
             * Begin and end are separate strings, with no check that the end comes after the
             * begin.
             */
            private String copyrightBegintime;
            private String copyrightEndtime;
            private String catalogue;
            private String resourceId;
            private String bookResourceType;
            private String seriesName;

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

            /**
             * Unlike the other getters, this one does not return what was stored. Non-empty text
             * goes through Android's HTML parser, so tags are dropped and entities decoded. For
             * example, "Li &amp; Wang" comes back as "Li & Wang" and "<b>Li</b>" as "Li". Code
             * that sets a value and then reads it back may see a different string.
             */
            public String getBookAuthors() {
                // Values that StringUtils.isEmpty accepts skip the parser and leave through the
                // final return unchanged.
                if (!StringUtils.isEmpty(bookAuthors)) {
                    // The stored text is parsed again on every call; nothing is cached, so
                    // repeated reads repeat the work.
                    Spanned spanned = Html.fromHtml(bookAuthors);
                    // Concatenating with an empty string calls toString on the Spanned, which
                    // drops its style spans and keeps only the plain characters.
                    return spanned+"";
                }
                return bookAuthors;
            }

            public void setBookAuthors(String bookAuthors) {
                // Stores the raw text; decoding happens later, on each call to getBookAuthors, not
                // here.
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

            public void setIpadPrice(double ipadPrice) {
                this.ipadPrice = ipadPrice;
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

            public String getTranslator() {
                return translator;
            }

            public void setTranslator(String translator) {
                this.translator = translator;
            }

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
        }
    }
}
