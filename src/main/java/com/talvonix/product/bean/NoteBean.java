package com.talvonix.product.bean;

import java.util.List;

/**
 * equals is inherited from Object, so two instances built from equal values compare unequal unless
 * they are one object.
 */
public class NoteBean {

    /**
     * Defaults to 0 until setCode runs, so a caller testing for a particular code also gets 0 back
     * from an object whose code was never set.
     */
    private int code;
    /**
     * A single object, unlike MyReads whose data is a list; null until set, so getData().getList()
     * on a fresh NoteBean throws NullPointerException.
     */
    private NoteInfo data;
    private String message;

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

    public NoteInfo getData() {
        return data;
    }

    /**
     * Keeps the given reference, so later changes to that NoteInfo made through any other
     * reference are visible through getData().
     */
    public void setData(NoteInfo data) {
        this.data = data;
    }

    /**
     * Static nested type, so new NoteBean.NoteInfo() works without an outer NoteBean, and it holds
     * no reference back to one.
     */
    public static class NoteInfo {
        /**
         * Held as a String, not a number, so comparisons need equals rather than ==, and the value
         * is null when it was never set.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * list and noteList are separate references of the same element type; setting one leaves
         * the other untouched, and either may be null, empty, or the very same list object if a
         * caller passes one list to both setters.
         */
        private List<ListBean> list;
        private List<ListBean> noteList;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the list object itself, so adding to it afterwards through the caller's reference
         * adds to this NoteInfo's list too.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getNoteList() {
            return noteList;
        }

        public void setNoteList(List<ListBean> noteList) {
            this.noteList = noteList;
        }

        /**
         * Each entry keeps its own bookId and bookName strings beside the nested DataBean, which
         * has fields with the same names; this code never copies one set into the other, so the
         * two can disagree.
         */
        public static class ListBean {
            /**
             * Typed String here, while the nested DataBean's articleType is an int; comparing them
             * needs a conversion such as Integer.parseInt, which throws NumberFormatException for
             * null or non-numeric text.
             */
            private String articleType;
            private String comments;
            private DataBean data;
            private String bookId;
            private String bookName;
            /**
             * Typed Object, so any value can be stored; a caller must test the runtime type with
             * instanceof before casting, or a mismatched cast throws ClassCastException.
             */
            private Object dirIndex;
            private String id;
            /**
             * A String, not a number; arithmetic on it needs parsing first, and Integer.parseInt
             * turns "12" into 12 but throws NumberFormatException for null or text such as "12a".
             */
            private String startIndex;
            private String noteDesc;
            private String userId;
            /**
             * A String here but an int in the nested DataBean, so the two cannot be compared
             * directly: "3".equals(3) is false because a String never equals an Integer.
             */
            private String platform;

            /**
             * Stored as the raw text given, with no parsing or format check, so ordering entries
             * by it compares strings character by character and "9" sorts after "10".
             */
            private String createDate;
            /**
             * Object-typed like dirIndex but independent of it; the getter returns whatever was
             * stored, so its runtime type depends entirely on the setter's caller.
             */
            private Object dirname;


            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            /**
             * Reads a field declared further down; Java lets instance methods use fields declared
             * anywhere in the class, so moving the declaration does not change behaviour.
             */
            public String getWriteString() {
                return writeString;
            }

            public void setWriteString(String writeString) {
                this.writeString = writeString;
            }

            private String writeString;


            public String getArticleType() {
                return articleType;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getDirIndex() {
                return dirIndex;
            }

            public void setDirIndex(Object dirIndex) {
                this.dirIndex = dirIndex;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            /**
             * Returns the nested book record or null; chaining getData().getBookName() on an entry
             * with no record throws NullPointerException, so check for null first.
             */
            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }


            public Object getDirname() {
                return dirname;
            }

            public void setDirname(Object dirname) {
                this.dirname = dirname;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public String getStartIndex() {
                return startIndex;
            }

            public void setStartIndex(String startIndex) {
                this.startIndex = startIndex;
            }

            public String getNoteDesc() {
                return noteDesc;
            }

            public void setNoteDesc(String noteDesc) {
                this.noteDesc = noteDesc;
            }

            /**
             * Shares its simple name with MyReads.DataBean; code that imports both must write a
             * qualified name such as NoteBean.NoteInfo.ListBean.DataBean for one of them.
             */
            public static class DataBean {
                private String bookId;
                private int articleType;
                private String bookAuthors;
                private String bookAuthorsSummary;
                private int bookCatagoryId;
                private String bookKeywords;
                private String bookName;
                /**
                 * bookPrice and the two other double price fields are independent; binary doubles
                 * hold amounts like 0.1 only approximately, so money totals need rounding before
                 * display.
                 */
                private double bookPrice;
                private String bookSummary;
                private String bookUrl;
                private String coverUrl;
                private String isbn;
                private String memo;
                /**
                 * An int here, unlike the String platform of the enclosing ListBean; moving the
                 * value up needs String.valueOf, so 3 becomes "3".
                 */
                private int platform;
                private String publishDate;
                private String publisher;
                private String resourceId;
                private String translator;
                private int bookType;
                private int bookState;
                private String promotionWords;
                private String recommendedWords;
                private String catalogue;
                private String verId;
                private String verCode;
                private int resourceType;
                private int publishType;
                private int makingType;
                private double iphonePrice;
                private double ipadPrice;
                private String bookSize;
                private int officeId;
                /**
                 * A long, so values above 2147483647 fit; casting getUpdatetime() to int keeps
                 * only the low 32 bits.
                 */
                private long updatetime;
                private int updater;
                private int probationRate;
                private String checkId;
                /**
                 * Plain int starting at 0; no method in this class interprets it, so its meaning
                 * is fixed only by the code that sets and reads it.
                 */
                private int deleteFlag;
                private String chiefEditor;
                private String longTitle;
                private String shortTitle;
                private String copyrightBegintime;
                private String copyrightEndtime;
                private String bookResourceType;
                private String seriesName;

                public String getBookId() {
                    return bookId;
                }

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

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


                public double getBookPrice() {
                    return bookPrice;
                }

                public void setBookPrice(double bookPrice) {
                    this.bookPrice = bookPrice;
                }

                public String getBookSummary() {
                    return bookSummary;
                }

                public void setBookSummary(String bookSummary) {
                    this.bookSummary = bookSummary;
                }

                public String getBookUrl() {
                    return bookUrl;
                }

                public void setBookUrl(String bookUrl) {
                    this.bookUrl = bookUrl;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public String getIsbn() {
                    return isbn;
                }

                public void setIsbn(String isbn) {
                    this.isbn = isbn;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public int getPlatform() {
                    return platform;
                }

                public void setPlatform(int platform) {
                    this.platform = platform;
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

                public String getResourceId() {
                    return resourceId;
                }

                public void setResourceId(String resourceId) {
                    this.resourceId = resourceId;
                }

                public String getTranslator() {
                    return translator;
                }

                public void setTranslator(String translator) {
                    this.translator = translator;
                }

                public int getBookType() {
                    return bookType;
                }

                public void setBookType(int bookType) {
                    this.bookType = bookType;
                }

                public int getBookState() {
                    return bookState;
                }

                public void setBookState(int bookState) {
                    this.bookState = bookState;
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

                public String getCatalogue() {
                    return catalogue;
                }

                public void setCatalogue(String catalogue) {
                    this.catalogue = catalogue;
                }

                public String getVerId() {
                    return verId;
                }

                public void setVerId(String verId) {
                    this.verId = verId;
                }

                public String getVerCode() {
                    return verCode;
                }

                public void setVerCode(String verCode) {
                    this.verCode = verCode;
                }

                public int getResourceType() {
                    return resourceType;
                }

                public void setResourceType(int resourceType) {
                    this.resourceType = resourceType;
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
                 * Accepts and returns long; passing an int literal to setUpdatetime widens it, so
                 * 7 becomes 7L without a cast.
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

                public String getBookResourceType() {
                    return bookResourceType;
                }

                public void setBookResourceType(String bookResourceType) {
                    this.bookResourceType = bookResourceType;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                /**
                 * The class declares no constructor, so the implicit no-argument one is the only
                 * way to create it and every field keeps its default until a setter runs.
                 */
                public void setSeriesName(String seriesName) {
                    this.seriesName = seriesName;
                }
            }
        }
    }
}
