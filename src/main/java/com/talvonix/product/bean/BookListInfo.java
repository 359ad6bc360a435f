/*
 * Mirrors the book-list answer in three nested levels, so a reader goes through
 * getData().getBooks() to reach each book; every level is a plain mutable holder. Nothing is
 * filled by default: data and books stay null until set, so callers must null-check both before
 * iterating. The nested classes are static, so a BooksBean can be built without an enclosing
 * instance.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A book list's books (shudan/getBooksByListId): {data: {books: [book]}}.
 */
public class BookListInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null, not empty, when the answer carries no books list.
         */
        private List<BooksBean> books;

        public List<BooksBean> getBooks() {
            return books;
        }

        public void setBooks(List<BooksBean> books) {
            this.books = books;
        }

        public static class BooksBean implements Serializable {

            /**
             * Kept as a String, so ids must be compared with equals rather than ==.
             */
            private String bookId;
            private String bookName;
            private String coverUrl;
            private String summary;
            /**
             * Integer code kept as received; nothing in this class reads or checks its values.
             */
            private int articleType;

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

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }
        }
    }
}
