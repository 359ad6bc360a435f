/*
 * Models a login result that holds a member record plus a response code, message and uid, and
 * builds it from JSON. objectFromData(String) first lets Gson parse the text and fills a missing
 * or "-1" user id from the uid or the member id. If anything throws, it rebuilds the member key by
 * key from the result data map and sets the code to "0". The keyed and list variants parse the
 * value under a given key, or a JSON array. checkAccountInfo reads a saved account from a per-site
 * file in phone storage, and MemberEntity carries the profile fields with defaults for an
 * anonymous member.
 */
package com.talvonix.product.memberCenter.beans;

import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ResultUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Account implements Serializable {
    public static final String PROVIDER_WEIBO = "sina_weibo";
    public static final String PROVIDER_QQ = "tencent_QQ";
    public static final String PROVIDER_WECHAT = "tencent_wechat";
    private MemberEntity data;
    private String code;
    private String msg;
    /**
     * Static, so it is shared by the whole process rather than held per account, and Gson skips
     * static fields, so parsing never sets it.
     */
    public static boolean isThirdPartLogin = false;

    /**
     * The top-level uid of the response, which objectFromData uses to fill in a missing member
     * user id.
     */
    private String uid;

    /**
     * For example, JSON whose data has userId "-1" and whose uid is "42" comes back with userId
     * "42". With no uid but data.id "7", userId becomes "7". If data is absent, getMember()
     * returns null, and the resulting NullPointerException sends control to the catch branch.
     */
    public static Account objectFromData(String str) {
        try {
            Account account = new Gson().fromJson(str, Account.class);
            // Null and "-1" are treated alike. "-1" is also MemberEntity's default, so a member
            // that Gson built without a userId key counts as missing.
            if(account.getMember().getUserId()==null||
                    account.getMember().getUserId().equals("-1")){

                // The top-level uid wins over data.id; if both are null, userId is left as it was.
                if(account.getUid()!=null){
                    account.getMember().setUserId(account.getUid());
                }else if(account.getMember().getId()!=null)
                    account.getMember().setUserId(account.getMember().getId());
            }
            return account;
        } catch (Exception e) {
            // Fall back to building the account field by field from the result data
            Account account = new Account();

            // The fallback reads the result data through ResultUtil and flattens it into a string
            // map. A failure here escapes the method, because it sits inside the catch block.
            HashMap<String, String> hashMap = GsonUtils.string2HashMap(ResultUtil.getData(str));
            MemberEntity memberEntity = new MemberEntity();
            memberEntity.setNickname(hashMap.get("nickName"));
            memberEntity.setHead(hashMap.get("avatar"));
            memberEntity.setUserName(hashMap.get("userName"));
            // uid and userId both take the map's id, and the account uid set below gets it too, so
            // all three agree.
            memberEntity.setUid(hashMap.get("id"));
            memberEntity.setUserId(hashMap.get("id"));
            // Integer.valueOf throws NumberFormatException on a non-numeric readLevel, and since
            // this runs inside the catch block, the exception reaches the caller.
            if(hashMap.get("readLevel")!=null){
                memberEntity.setReadLevel(Integer.valueOf(hashMap.get("readLevel")));
            }
            if(hashMap.get("cardCode")!=null){
                memberEntity.setCardCode(hashMap.get("cardCode"));
            }
            if(hashMap.get("phone")!=null){
                memberEntity.setPhone(hashMap.get("phone"));
            }
            if(hashMap.get("openId")!=null){
                memberEntity.setOpenId(hashMap.get("openId"));
            }
            // The third-party icon and nickname are copied even when their keys are absent, so
            // they may be set to null.
            memberEntity.setThirdIcon(hashMap.get("thirdIcon"));
            memberEntity.setThirdNickname(hashMap.get("thirdNickname"));
            memberEntity.setUserId(hashMap.get("id"));
            // setBirthday writes both birthday and userBirthday, so getBirthday returns this
            // value.
            if (hashMap.get("userBirthday") != null) {
                memberEntity.setBirthday(hashMap.get("userBirthday"));
            }
            // The city string and the province and city codes are copied only when the province
            // string is present. A map with userCity but no userProvStr therefore leaves all four
            // unset.
            if (hashMap.get("userProvStr") != null) {
                memberEntity.setUserProvStr(hashMap.get("userProvStr"));
                memberEntity.setUserCityStr(hashMap.get("userCityStr"));
                memberEntity.setUserProv(hashMap.get("userProv"));
                memberEntity.setUserCity(hashMap.get("userCity"));
            }
            if (hashMap.get("userEduStr") != null) {
                memberEntity.setUserEduStr(hashMap.get("userEduStr"));
                memberEntity.setUserEdu(hashMap.get("userEdu"));
            }
            if (hashMap.get("userIndustryStr") != null) {
                memberEntity.setUserIndustryStr(hashMap.get("userIndustryStr"));
            }
            if (hashMap.get("userPositionStr") != null) {
                memberEntity.setUserPositionStr(hashMap.get("userPositionStr"));
                memberEntity.setUserPosition(hashMap.get("userPosition"));
            }
            if (hashMap.get("userDesc") != null) {
                memberEntity.setUserDesc(hashMap.get("userDesc"));
            }
            if (hashMap.get("userDepartname") != null) {
                memberEntity.setUserDepartname(hashMap.get("userDepartname"));
            }
            if (hashMap.get("realName") != null) {
                memberEntity.setRealName(hashMap.get("realName"));
            }
            if (hashMap.get("email") != null) {
                memberEntity.setEmail(hashMap.get("email"));
            }
            if (hashMap.get("userAddress") != null) {
                memberEntity.setUserAddress(hashMap.get("userAddress"));
            }
            // A non-numeric isNew makes Integer.valueOf throw, so the whole method fails.
            if (hashMap.get("isNew") != null) {
                memberEntity.setIsNew(Integer.valueOf(hashMap.get("isNew")));
            }
            // validDate is epoch milliseconds as text, so "1000" gives one second after the epoch.
            // A non-numeric value prints its error and is skipped, and the rest of the account is
            // still built.
            if (hashMap.get("validDate") != null) {
                try {
                    memberEntity.setValidDate(new Date(Long.valueOf(hashMap.get("validDate"))));
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
            // The rebuilt account always gets code "0", and its msg stays null.
            account.setData(memberEntity);
            account.setUid(hashMap.get("id"));
            account.setCode("0");
            return account;
        }
    }

    /**
     * Parses only the object under key. A missing key or bad JSON prints the error and returns
     * null, and unlike the one-argument form, this variant does no user id repair.
     */
    public static Account objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), Account.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a JSON array of accounts with no fallback and no user id repair; Gson parse errors
     * propagate to the caller.
     */
    public static List<Account> arrayAccountFromData(String str) {

        Type listType = new TypeToken<ArrayList<Account>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Reads the array under key. A JSON error gives an empty list, but a Gson parse error of the
     * value still propagates.
     */
    public static List<Account> arrayAccountFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<Account>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<Account>();
        }
    }

    public MemberEntity getData() {
        return data;
    }

    public void setData(MemberEntity data) {
        this.data = data;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Any nonzero isOpen counts as a third-party login, and data must be non-null.
     */
    public boolean getIsThirdPartyLogin() {
        return data.isOpen == 0 ? false : true;
    }

    /**
     * Returns the same field as getData, and setMember and setData are likewise interchangeable.
     */
    public MemberEntity getMember() {

        return data;
    }

    public void setMember(MemberEntity data) {
        this.data = data;
    }

    /**
     * Synchronized on the class, so concurrent callers read the file one at a time. The file name
     * joins the site id with a fixed suffix inside a fixed Account folder in phone storage.
     * Returns null when the file is missing or its text is blank.
     */
    public synchronized static Account checkAccountInfo() {

        String dir = "FounderReader" + File.separator + "Account";
        String fileName = ReaderApplication.siteid + "_nfaccount.txt";
        File readFile = FileUtils.getFile(ReaderApplication.getInstace(), dir, fileName, FileUtils.STORE_PLACE_PHONE);
        if (readFile != null && readFile.exists()) {
            Log.i("ExpandTextView", "accountInfo文件存在");
            String readAccountInfo = FileUtils.readJS(readFile);
            if (readAccountInfo != null && !StringUtils.isBlank(readAccountInfo)) {
                // Parsed with the plain Gson helper, so the user id repair done in objectFromData
                // is not applied here.
                Account account = GsonUtils.string2Object(readAccountInfo, Account.class);
                Log.i("ExpandTextView", "account===" + account.toString());
                return account;
            }
        }
        return null;
    }

    public String getUid() {


        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Gson runs these field initializers through the default constructor. A member parsed without
     * these keys therefore keeps userId "-1", userName "anonymous" and nickname "匿名".
     */
    public static class MemberEntity {

        private String userId = "-1";
        private String uid;
        private String id;
        private String userName = "anonymous";
        private String nickname = "匿名";
        private String token;
        private String sex;
        private String head;
        private String score;
        private String phone;
        private String cardCode;
        private String email;
        /**
         * Primitive, so a missing key leaves 0, which getIsThirdPartyLogin reads as not
         * third-party.
         */
        private int isOpen;
        /**
         * Boxed, so these stay null rather than becoming 0 when the key is missing.
         */
        private Integer readLevel;
        private Integer isNew;
        private Date validDate;
        private Integer isValid;

        private String userDepartname;//单位信息
        private String userPosition;//职务
        private String userPositionStr;//职务
        private String userProv;//地区--省
        private String userCity;//地区--城市
        private String userProvStr; //地区--省str
        private String userCityStr; //地区--城市str
        private String userBirthday;//出生日期
        private String userEdu;//学历
        private String userEduStr;//学历str
        private String userIndustry;//行业
        private String userIndustryStr;//行业str
        private String realName;//真实姓名
        /**
         * Written only by setBirthday, alongside userBirthday, and no getter returns it.
         */
        private String birthday;
        private String userDesc;//个人简介
        private String userAddress;//详细地址信息
        private String openId;
        private String thirdIcon;
        private String thirdNickname;

        /**
         * A plain Gson parse with no user id repair; Gson errors propagate to the caller.
         */
        public static MemberEntity objectFromData(String str) {

            return new Gson().fromJson(str, MemberEntity.class);
        }

        /**
         * A missing key or bad JSON prints the error and returns null.
         */
        public static MemberEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), MemberEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<MemberEntity> arrayMemberEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<MemberEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * A JSON error gives an empty list, not null.
         */
        public static List<MemberEntity> arrayMemberEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<MemberEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList<MemberEntity>();
            }
        }

        /**
         * Falls back to id when uid is null, so a member with only id set still reports that id.
         */
        public String getUid() {
            return uid != null ? uid : id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int isOpen() {
            return isOpen;
        }

        public void setOpen(int open) {
            isOpen = open;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns userBirthday, not the birthday field.
         */
        public String getBirthday() {
            return userBirthday;
        }

        public String getUserDepartname() {
            return userDepartname;
        }

        public void setUserDepartname(String userDepartname) {
            this.userDepartname = userDepartname;
        }

        public String getUserPosition() {
            return userPosition;
        }

        public void setUserPosition(String userPosition) {
            this.userPosition = userPosition;
        }

        public String getUserProv() {
            return userProv;
        }

        public void setUserProv(String userProv) {
            this.userProv = userProv;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserDesc() {
            return userDesc;
        }

        public void setUserDesc(String userDesc) {
            this.userDesc = userDesc;
        }

        public String getUserIndustry() {
            return userIndustry;
        }

        public void setUserIndustry(String userIndustry) {
            this.userIndustry = userIndustry;
        }

        public String getUserEdu() {
            return userEdu;
        }

        public void setUserEdu(String userEdu) {
            this.userEdu = userEdu;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public String getUserIndustryStr() {
            return userIndustryStr;
        }

        public void setUserIndustryStr(String userIndustryStr) {
            this.userIndustryStr = userIndustryStr;
        }

        public Integer getIsNew() {
            return isNew;
        }

        public void setIsNew(Integer isNew) {
            this.isNew = isNew;
        }

        public String getUserProvStr() {
            return userProvStr;
        }

        public void setUserProvStr(String userProvStr) {
            this.userProvStr = userProvStr;
        }

        public String getUserCityStr() {
            return userCityStr;
        }

        public void setUserCityStr(String userCityStr) {
            this.userCityStr = userCityStr;
        }

        /**
         * Sets both fields so that getBirthday and getUserBirthday agree; setUserBirthday changes
         * only userBirthday.
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
            this.userBirthday = birthday;
        }


        public String getUserBirthday() {
            return userBirthday;
        }

        public void setUserBirthday(String userBirthday) {
            this.userBirthday = userBirthday;
        }

        public String getUserEduStr() {
            return userEduStr;
        }

        public void setUserEduStr(String userEduStr) {
            this.userEduStr = userEduStr;
        }

        public String getUserPositionStr() {
            return userPositionStr;
        }

        public void setUserPositionStr(String userPositionStr) {
            this.userPositionStr = userPositionStr;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public Integer getReadLevel() {
            return readLevel;
        }

        public void setReadLevel(Integer readLevel) {
            this.readLevel = readLevel;
        }

        public Date getValidDate() {
            return validDate;
        }

        /**
         * isValid has no setter here; Gson fills it when the parsed JSON has an isValid key.
         */
        public Integer getIsValid() {
            return isValid;
        }

        public void setValidDate(Date validDate) {
            this.validDate = validDate;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getThirdIcon() {
            return thirdIcon;
        }

        public void setThirdIcon(String thirdIcon) {
            this.thirdIcon = thirdIcon;
        }

        public String getThirdNickname() {
            return thirdNickname;
        }

        public void setThirdNickname(String thirdNickname) {
            this.thirdNickname = thirdNickname;
        }
    }

}
