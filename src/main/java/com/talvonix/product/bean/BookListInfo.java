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

        private List<BooksBean> books;

        public List<BooksBean> getBooks() {
            return books;
        }

        public void setBooks(List<BooksBean> books) {
            this.books = books;
        }

        public static class BooksBean implements Serializable {
        }
    }
}
