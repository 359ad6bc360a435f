/*
 * Serializable holder for the token answer: the access token and user ids on success, and errcode
 * and errmsg on failure.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * WeChat's token answer (sns/oauth2/access_token): {access_token, openid, unionid, errcode, errmsg}.
 */
public class WeiXinToken implements Serializable {

    /**
     * access_token keeps the underscore of the response key so that a field-name JSON mapper fills
     * it, and its getter and setter carry the same name.
     */
    private String access_token;
    private String openid;
    private String unionid;
    /**
     * An int, so it reads 0 when the answer has no errcode key and a mapper leaves absent keys
     * untouched.
     */
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
