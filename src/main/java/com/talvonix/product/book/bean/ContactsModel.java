/*
 * Contact record whose natural order, used whenever a list of them is sorted, compares the
 * lower-cased pinyin keys that sortKey builds from the shown name.
 */
package com.talvonix.product.book.bean;

import com.talvonix.product.view.letter.LetterUtil;

import java.io.Serializable;

/**
 * A contact of the social address book: friend &gt; 0 means already a friend. remark holds the
 * user's description or the friend request message. Contacts sort by the pinyin of their shown
 * name (the nickname, else the user name).
 */
public class ContactsModel implements Serializable, Comparable<ContactsModel> {
    private String id;
    private String userName;
    private String userRealName;
    private String nickName;
    private String remark;
    private String email;
    private String userIcon;
    private String userDepartname;
    private String phone;
    /**
     * The int default of 0 means a new record is not a friend until setFriend gives it a positive
     * value.
     */
    private int friend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserDepartname() {
        return userDepartname;
    }

    public String getPhone() {
        return phone;
    }

    public int getFriend() {
        return friend;
    }

    public void setFriend(Integer friend) {
        // A null value becomes 0, so getFriend never has to unbox or null-check.
        this.friend = friend == null ? 0 : friend;
    }

    @Override
    public int compareTo(ContactsModel other) {
        // sortKey never returns null, so sorting contacts with missing names does not throw, and
        // equal keys compare as 0 and keep the order a stable sort gives them.
        return sortKey().compareTo(other.sortKey());
    }

    private String sortKey() {
        // A null or empty nickname falls back to the user name; for example, nickName "" and
        // userName "Li" give a key built from "Li".
        String name = nickName == null || nickName.isEmpty() ? userName : nickName;
        // With no name at all the key is "", which sorts before every other key, and lower-casing
        // the spelled form takes letter case out of the order.
        return name == null ? "" : LetterUtil.converterToSpell(name).toLowerCase();
    }
}
