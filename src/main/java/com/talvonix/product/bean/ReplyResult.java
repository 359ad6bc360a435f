package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * Answer of posting a reply (v_api_reply): {code, data}.
 */
public class ReplyResult implements Serializable {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
