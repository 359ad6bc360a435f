/*
 * Models a book detail record as a tree of plain data objects. The outer class holds an int code,
 * a message string and one DataBean. DataBean holds the book's own fields plus lists of
 * CommentListBean, RelateBookBean (each wrapping a list of BookListBean) and TagsBean. Every class
 * here implements Serializable and relies on default field serialization, so the whole tree is
 * written and read together. Setters store the given values or references unchanged and getters
 * hand them back, so lists are shared, not copied. The only method that does more is
 * CommentListBean.getComments, which turns stored HTML into plain text on each call.
 */
package com.talvonix.product.bean;

import android.text.Html;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's structure. Adding, removing or retyping a field makes copies serialized before the
 * change fail to deserialize with InvalidClassException.
 */
public class BookDetailBean implements Serializable {
    /**
     * Starts at 0 and is never checked in this class; whatever meaning a value has is decided by
     * the callers that read getCode.
     */
    private int code;
    /**
     * Null until setData is called, so a chain such as getData().getBookName() throws
     * NullPointerException on a bean whose data was never set.
     */
    private DataBean data;
    /**
     * May be null; it is stored and returned exactly as given.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference itself, so later changes made through either the caller's reference or
     * getData() affect the same object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared static so each instance carries no hidden reference to an enclosing BookDetailBean.
     * A non-static inner class would pull that outer object into serialization and would need one
     * to be constructed. The same holds for every nested class below.
     */
    public static class DataBean implements Serializable {
        /**
         * bookCode, verId, bookId and verCode are all Strings kept as given; none is parsed or
         * checked for format here.
         */
        private String bookCode;
        private String verId;
        private String bookId;
        private String verCode;
        private String bookName;
        private String shortTitle;
        private String longTitle;
        private String bookKeywords;
        /**
         * chiefEditor, translator and bookAuthors are separate Strings. None is split into a list
         * here, so several names arrive in whatever form one string holds them.
         */
        private String chiefEditor;
        private String publisher;
        private String publishDate;
        private String isbn;
        /**
         * catalogue is a single String, not a structure, and chapters and total are separate ints
         * with no check that they agree with it.
         */
        private String catalogue;
        /**
         * price and nowPrice are independent ints that start at 0. Nothing here relates one to the
         * other, so setPrice(100) leaves getNowPrice() at 0, and a 0 cannot be told apart from a
         * value never set.
         */
        private int price;
        private int nowPrice;
        /**
         * updatetime and shelfDate are longs that default to 0, while publishDate is kept as a
         * String; no conversion between the two forms happens in this class.
         */
        private long updatetime;
        private long shelfDate;
        private int seq;
        private int updater;
        private int clickCount;
        private int bookType;
        private int platform;
        /**
         * bookUrl, weixinDetailUrl and coverUrl are plain Strings; nothing here checks that they
         * are well-formed addresses.
         */
        private String bookUrl;
        private int resourceType;
        /**
         * The only boxed number in DataBean, so unlike the int fields it can hold null, and it
         * does until setArticleType is called with a value.
         */
        private Integer articleType;
        private String weixinDetailUrl;
        /**
         * Field names such as salesFalg and bookCatagoryId are used as they stand by getters,
         * setters and default serialization, which records fields by name. Renaming one breaks
         * reading earlier serialized copies and every caller of its accessors.
         */
        private String salesFalg;
        private int makingType;
        private String memo;
        private int total;
        private int chapters;
        private String recommendedWords;
        private int bookResourceType;
        private int bookState;
        private String bookAuthors;
        private String bookAuthorsSummary;
        private String bookSummary;
        private int probationRate;
        /**
         * The boolean fields here start false and are read through is-prefixed getters such as
         * isPromotion and isFavorite, following the JavaBeans naming rule for boolean properties.
         */
        private boolean promotion;
        /**
         * bookSize is text, not a number, so sorting or comparing sizes needs parsing by the
         * caller.
         */
        private String bookSize;
        private int publishType;
        private boolean favorite;
        private boolean owner;
        private boolean inCart;
        /**
         * commentLevel is a String and commentStatus an int; neither is derived from commentList,
         * so both must be set separately.
         */
        private String commentLevel;
        private int commentStatus;
        /**
         * bookCatagoryId and officeId are ints that default to 0, so a missing category cannot be
         * told apart from category 0.
         */
        private int bookCatagoryId;
        private int officeId;
        private String translator;
        private String coverUrl;
        private String shoppingCart;
        private String bundleId;
        /**
         * The three lists start null, not empty. Callers must null-check before iterating, since a
         * bean with no comments set throws NullPointerException on getCommentList().size().
         */
        private List<CommentListBean> commentList;
        private List<RelateBookBean> relateBook;
        private List<TagsBean> tags;
        /**
         * favoriteFlag is separate from the boolean favorite. setFavorite(true) leaves
         * favoriteFlag unchanged, and the reverse, so code that reads one must not assume the
         * other matches.
         */
        private String favoriteFlag;
        private String speaker;
        /**
         * free is an int, not a boolean; nothing here limits it to 0 or 1.
         */
        private int free;
        private int isCloud;

        public String getBookCode() {
            return bookCode;
        }

        public void setBookCode(String bookCode) {
            this.bookCode = bookCode;
        }

        /**
         * May return null, because articleType is an Integer. Assigning the result to an int, as
         * in int t = bean.getArticleType(), throws NullPointerException on unboxing when no type
         * was set.
         */
        public Integer getArticleType() {
            return articleType;
        }

        /**
         * Accepts null, which puts the value back into the unset state.
         */
        public void setArticleType(Integer articleType) {
            this.articleType = articleType;
        }

        public String getBookAuthors() {
            return bookAuthors;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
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

        public String getChiefEditor() {
            return chiefEditor;
        }

        public void setChiefEditor(String chiefEditor) {
            this.chiefEditor = chiefEditor;
        }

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

        public int getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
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

        public String getFavoriteFlag() {
            return favoriteFlag;
        }

        public void setFavoriteFlag(String favoriteFlag) {
            this.favoriteFlag = favoriteFlag;
        }

        public int getFree() {
            return free;
        }

        public int getIsCloud() {
            return isCloud;
        }

        public void setFree(int free) {
            this.free = free;
        }

        /**
         * inCart is independent of the String shoppingCart field; updating one leaves the other as
         * it was.
         */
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

        /**
         * owner is a plain flag; this class never derives it from price, free or any other field.
         */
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

        /**
         * probationRate is an int with no range check, so any value, negative ones included, is
         * stored as given.
         */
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

        public String getSalesFalg() {
            return salesFalg;
        }

        public void setSalesFalg(String salesFalg) {
            this.salesFalg = salesFalg;
        }

        /**
         * seq is a plain int; this class never sorts anything by it.
         */
        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        /**
         * Returns the raw long; formatting it for display is left to callers.
         */
        public long getShelfDate() {
            return shelfDate;
        }

        public void setShelfDate(long shelfDate) {
            this.shelfDate = shelfDate;
        }

        public String getShoppingCart() {
            return shoppingCart;
        }

        public void setShoppingCart(String shoppingCart) {
            this.shoppingCart = shoppingCart;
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

        public String getWeixinDetailUrl() {
            return weixinDetailUrl;
        }

        public void setWeixinDetailUrl(String weixinDetailUrl) {
            this.weixinDetailUrl = weixinDetailUrl;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean. It is null until setCommentList is called.
         */
        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here; null is accepted.
         */
        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * Each RelateBookBean in this list is a titled group with its own book list, so related
         * books are reached two levels down: getRelateBook().get(i).getBookList().get(j).
         */
        public List<RelateBookBean> getRelateBook() {
            return relateBook;
        }

        public void setRelateBook(List<RelateBookBean> relateBook) {
            this.relateBook = relateBook;
        }

        /**
         * Like getCommentList, returns the live list or null.
         */
        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * One tag attached to the book, with its own bookId, creation time and paging numbers;
         * nothing checks that its bookId matches the enclosing DataBean's.
         */
        public static class TagsBean implements Serializable {
            private String tagId;
            private String tagName;
            private int isShow;
            private long createTime;
            private String bookId;
            private int pageNo;
            private int pageSize;

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * isShow is an int with a get-prefixed getter, so it is not a JavaBeans boolean
             * property; any int value is stored as given, and no code here reads it as a flag.
             */
            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            /**
             * pageNo and pageSize are plain stored ints on every tag; no paging or slicing of any
             * list happens in this class.
             */
            public int getPageNo() {
                return pageNo;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        /**
         * A titled group of related books. The title and the list are set independently, so a
         * group can have a title and a null bookList.
         */
        public static class RelateBookBean implements Serializable {
            private String title;
            /**
             * Null until setBookList is called; an empty group and a missing list are different
             * states.
             */
            private List<BookListBean> bookList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<BookListBean> getBookList() {
                return bookList;
            }

            /**
             * Stores the reference unchanged, so later edits to the caller's list are seen here.
             */
            public void setBookList(List<BookListBean> bookList) {
                this.bookList = bookList;
            }

            /**
             * Repeats many DataBean field names but is its own class, so a value copied from
             * DataBean does not stay in step with it afterwards. Its articleType is a primitive
             * int where DataBean's is an Integer, so copying across needs a null check first.
             * Several fields it uses are declared at the end of the class body.
             */
            public static class BookListBean implements Serializable {
                /**
                 * Unlike DataBean, this class has no bookCode, nowPrice, speaker, tags or
                 * commentList fields, so an entry cannot carry those values.
                 */
                private String verId;
                private String bookId;
                private String verCode;
                private String bookName;
                private String shortTitle;
                private String longTitle;
                private String bookKeywords;
                private String chiefEditor;
                private String publisher;
                private String publishDate;
                private String isbn;
                private String catalogue;
                private int price;
                private long updatetime;
                private long shelfDate;
                private int seq;
                private int updater;
                private int clickCount;
                private int bookType;
                private int platform;
                private String bookUrl;
                private int resourceType;
                /**
                 * Primitive int, so it reads 0 rather than null when never set.
                 */
                private int articleType;
                private int makingType;
                private String memo;
                private int total;
                private int chapters;
                private String recommendedWords;
                private int bookResourceType;
                private int bookState;
                private String bookAuthors;
                private String bookAuthorsSummary;
                private String bookSummary;
                private int probationRate;
                private String bookSize;
                private String translator;
                /**
                 * The element type is unchecked: getRelateBook returns List<?>, and callers must
                 * cast each element themselves. Serializing a BookListBean throws
                 * NotSerializableException if this list, or any element in it, is not
                 * serializable.
                 */
                private List<?> relateBook;
                private String coverUrl;
                /**
                 * cataName exists only on BookListBean; DataBean has no matching field.
                 */
                private String cataName;

                public String getCataName() {
                    return cataName;
                }

                public void setCataName(String cataName) {
                    this.cataName = cataName;
                }

                public String getBookAuthors() {
                    return bookAuthors;
                }

                public int getArticleType() {
                    return articleType;
                }

                public void setArticleType(int articleType) {
                    this.articleType = articleType;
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

                /**
                 * Reads bookCatagoryId, which is declared in the block at the end of the class.
                 * Java lets methods use a field declared later in the body, so this order compiles
                 * and runs the same.
                 */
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

                public String getChiefEditor() {
                    return chiefEditor;
                }

                public void setChiefEditor(String chiefEditor) {
                    this.chiefEditor = chiefEditor;
                }

                public int getClickCount() {
                    return clickCount;
                }

                public void setClickCount(int clickCount) {
                    this.clickCount = clickCount;
                }

                /**
                 * commentLevel here is the book-list entry's own value, with no commentStatus
                 * beside it as DataBean has.
                 */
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
                 * Like the other boolean accessors in this class, reads a field from the trailing
                 * block and returns false until set.
                 */
                public boolean isFavorite() {
                    return favorite;
                }

                public void setFavorite(boolean favorite) {
                    this.favorite = favorite;
                }

                /**
                 * free is an int here as in DataBean, with no limit on its values.
                 */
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
                 * Returns the stored list or null. Its elements come back as Object, so a cast is
                 * needed, and a wrong cast fails only at run time with ClassCastException.
                 */
                public List<?> getRelateBook() {
                    return relateBook;
                }

                /**
                 * Takes a list of any element type, so the compiler cannot check what goes in.
                 */
                public void setRelateBook(List<?> relateBook) {
                    this.relateBook = relateBook;
                }

                /**
                 * These fields back accessors defined above; moving them beside the other fields
                 * changes nothing for those methods.
                 */
                private boolean promotion;
                private int publishType;
                private boolean favorite;
                private boolean owner;
                private boolean inCart;
                private String commentLevel;
                private int bookCatagoryId;
                private int officeId;
                private int free;
            }
        }

        /**
         * One user comment on the book: ids, star and count values, user display data and the
         * comment text, which is kept as raw HTML and only converted on read.
         */
        public static class CommentListBean implements Serializable {
            private String bookId;
            private String userId;
            /**
             * shelfId is an int even though bookId is a String; the two are not tied together
             * here.
             */
            private int shelfId;
            /**
             * starLevel and starCount are separate ints; neither is computed from the other or
             * checked against a range.
             */
            private int starLevel;
            private String comments;
            private int supportCount;
            private int starCount;
            /**
             * A long that defaults to 0, spelled createtime, unlike the createTime field of
             * TagsBean. Accessors follow each field's own spelling, so this one is getCreatetime.
             */
            private long createtime;
            /**
             * commentShow is a String stored as given; getComments does not consult it.
             */
            private String commentShow;
            private int platform;
            private String verCode;
            private String userIcon;
            private String userLevel;
            /**
             * replyCount and supportCount are stored counts, not computed from any list in this
             * class.
             */
            private int replyCount;
            private String userName;
            /**
             * id is an int here, while bookId and userId are Strings.
             */
            private int id;
            private String userNickName;

            /**
             * bookId links the comment to a book only by value; nothing here checks it.
             */
            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public String getCommentShow() {
                return commentShow;
            }

            public void setCommentShow(String commentShow) {
                this.commentShow = commentShow;
            }

            // comments are stored as HTML; returned as plain text
            public String getComments() {
                // A null field yields an empty string rather than null, so callers can display the
                // result directly. Otherwise Html.fromHtml parses the markup into a Spanned, and
                // concatenating it with "" calls toString, which drops styling spans but keeps the
                // text: "<b>Good</b> &amp; short" becomes "Good & short". The parse runs again on
                // every call, and its result is not cached.
                return comments == null ? "" : "" + Html.fromHtml(comments);
            }

            /**
             * Stores the raw HTML unchanged. The field keeps its markup, so getComments and the
             * stored value differ whenever tags or entities are present.
             */
            public void setComments(String comments) {
                this.comments = comments;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public int getShelfId() {
                return shelfId;
            }

            public void setShelfId(int shelfId) {
                this.shelfId = shelfId;
            }

            public int getStarCount() {
                return starCount;
            }

            public void setStarCount(int starCount) {
                this.starCount = starCount;
            }

            public int getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(int starLevel) {
                this.starLevel = starLevel;
            }

            public int getSupportCount() {
                return supportCount;
            }

            public void setSupportCount(int supportCount) {
                this.supportCount = supportCount;
            }

            /**
             * userIcon, userLevel, userName and userNickName are Strings stored as given; their
             * getters return them raw, without the HTML conversion used for comments.
             */
            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(String userLevel) {
                this.userLevel = userLevel;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            /**
             * platform here belongs to the comment and is not tied to DataBean's platform field.
             */
            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            /**
             * verCode on a comment is stored separately from DataBean's verCode; nothing checks
             * that the two agree.
             */
            public String getVerCode() {
                return verCode;
            }

            public void setVerCode(String verCode) {
                this.verCode = verCode;
            }

        }
    }
}
