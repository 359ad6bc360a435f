/*
 * Serializable holder for a WeChat user's openid, unionid, nickname and avatar address, read and
 * set through plain getters and setters with no checks.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * WeChat's user profile (sns/userinfo): {openid, unionid, nickname, headimgurl}.
 */
public class WeiXinInfo implements Serializable {

    /**
     * Field names match the response keys exactly, so a JSON mapper that goes by field name, such
     * as Gson, fills them without annotations, and absent keys leave a field null.
     */
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
