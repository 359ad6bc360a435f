/*
 * Carries the result of a login step as an int type and an accompanying code.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * Event from the WeChat login page: type 1 = authorised, with the code to exchange for a token.
 */
public class WeiXin implements Serializable {

    /**
     * Primitive, so 0 when unset.
     */
    private int type;
    private String code;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Renders both fields in the form WeiXin{type=1, code=...}.
        return "WeiXin{type=" + type + ", code=" + code + "}";
    }
}
