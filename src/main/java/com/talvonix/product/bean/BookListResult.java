/*
 * Carries both a top-level message and a nested data.message as two separate fields that are never
 * copied into each other, so a caller has to pick which one to show. code and status are
 * independent too: code is an int and status a String, and no method checks either one.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * Answer of a book-list change (shudan/save, remove): {code, data: {message}, message, status}.
 */
public class BookListResult implements Serializable {

    private int code;
    private String message;
    private String status;
    /**
     * Stays null when the answer has no data object, so reading data.message needs a null check
     * first.
     */
    private DataBean data;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
