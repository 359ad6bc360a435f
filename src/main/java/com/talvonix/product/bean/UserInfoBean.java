/*
 * Holds the logged-in user's answer: a result code, a message and one profile object. The profile
 * mixes an int id, a long validDate and many String fields that are stored as received, with no
 * parsing or validation. Unset objects stay null and unset primitives stay 0. Its avatar, nickName
 * and userSex fields have the same names and types as those in UpdataResultBean, so values from a
 * profile change can be copied into it directly.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * The logged-in user (login, getUserInfoByToken): {code, message, data: {user}}.
 */
public class UserInfoBean implements Serializable {

    /**
     * Primitive, so 0 when missing; the shown code gives its values no meaning.
     */
    private int code;
    /**
     * Text that goes with code; it is null if the answer has none.
     */
    private String message;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The user's profile as one flat object.
     */
    public static class DataBean implements Serializable {

        /**
         * An int id, so it reads 0 when unset.
         */
        private int id;
        private String userName;
        private String nickName;
        private String avatar;
        private String phone;
        private String realName;
        /**
         * Text, not an enum; no allowed values are checked here.
         */
        private String userSex;
        private String userDepartname;
        private String groupName;
        /**
         * The only long field, unlike the String time fields below; no unit or conversion is
         * applied here.
         */
        private long validDate;
        /**
         * Raw text, not parsed into a date.
         */
        private String lastlogintime;
        private String emailActive;
        /**
         * Raw text, not parsed into a date.
         */
        private String createTime;
        private String comefrom;
        /**
         * Kept as a String, so no arithmetic is done on it here.
         */
        private String amount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getUserDepartname() {
            return userDepartname;
        }

        public void setUserDepartname(String userDepartname) {
            this.userDepartname = userDepartname;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public long getValidDate() {
            return validDate;
        }

        public void setValidDate(long validDate) {
            this.validDate = validDate;
        }

        public String getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

        public String getEmailActive() {
            return emailActive;
        }

        public void setEmailActive(String emailActive) {
            this.emailActive = emailActive;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getComefrom() {
            return comefrom;
        }

        public void setComefrom(String comefrom) {
            this.comefrom = comefrom;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
