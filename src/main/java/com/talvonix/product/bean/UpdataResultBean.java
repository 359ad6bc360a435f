/*
 * Holds the answer to a profile change: a result code and the profile fields as they stand
 * afterwards.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * Answer of a profile change (avatar upload, nickname, sex): {code, data: {avatar, nickName, userSex}}.
 */
public class UpdataResultBean implements Serializable {

    /**
     * Primitive, so 0 when missing; the shown code gives its values no meaning.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only the fields that a profile change returns; all are Strings, so userSex is text
     * rather than a number or enum.
     */
    public static class DataBean implements Serializable {

        private String avatar;
        private String nickName;
        private String userSex;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }
    }
}
