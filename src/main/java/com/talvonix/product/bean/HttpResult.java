/*
 * Generic over the data type T, so one envelope class serves every answer shape. code and message
 * are filled alongside data, and nothing here checks code before data is read. Unlike the other
 * beans in this package, it is not Serializable.
 */
package com.talvonix.product.bean;

/**
 * The back end's answer envelope: {code (0 = success), message, data}.
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
