/*
 * Builds member-center requests. URL getters join a server base from ReaderApplication with a path
 * or query string, and call methods pass a URL and parameters to a BaseApiInterface client made by
 * ApiGenerator, returning a retrofit Call for the caller to execute. getInstance lazily creates
 * the single instance; most call methods also build a fresh client on each call, so
 * baseApiInterface just holds the last one created. getSSO and modifyUserHeadphoto add a
 * signature: SSOUtils lists the parameter names, hashes devid, random, timestamp, token and
 * version into a secret, then hashes the key=value pairs together with that secret.
 */
package com.talvonix.product.memberCenter.model;

import android.util.Log;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;
import com.talvonix.product.util.MD5Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import okhttp3.RequestBody;

import retrofit2.Call;

public class ApiMemberCenter {
    private static final String TAG = ApiMemberCenter.class.getSimpleName();
    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance.
     */
    private volatile static ApiMemberCenter instance;
    private static BaseApiInterface baseApiInterface;


    private ApiMemberCenter() {
    }

    public static ApiMemberCenter getInstance() {

        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ApiMemberCenter.class) {
                if (instance == null) {
                    instance = new ApiMemberCenter();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    private static String baseUrl= ReaderApplication.getInstace().getResources().getString(R.string.app_global_address);
    /**
     * Plain GET to the given URL, using a client built on every call.
     */
    public Call getRequest(String url) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    public String getMyComentUrl(int pageIndex,String userId) {
            // The endpoint name is appended directly to pubServer, and page, user id and the
            // application's site id go into the query as given.
            String loadMoreUrl= ReaderApplication.getInstace().pubServer + "myDiscuss?userID="+userId+"&page="+pageIndex+"&siteID="+ReaderApplication.siteid;
        Log.i(TAG,TAG+"-loadingData-"+loadMoreUrl);
            return loadMoreUrl;
        }

    public String getMyQuestionUrl(int pageIndex, String id,
                                   String end, int fileId) {
        // Unlike the other list URLs, siteID comes from id and userID from end, and paging uses
        // start with a fixed count of 20 plus lastFileId; for example pageIndex 2, id "1", end
        // "9", fileId 0 gives myQuestion?siteID=1&userID=9&start=2&count=20&lastFileId=0.
        String refreshUrl = ReaderApplication.getInstace().pubServer + "myQuestion?siteID=" + id + "&userID="
                + end + "&start=" + pageIndex + "&count=20&lastFileId=" + fileId;
        Log.i(TAG, TAG + "-loadingData-" + refreshUrl);
        return refreshUrl;
    }

    public Call getRegist(String url, HashMap<String,String> params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(url,params);
    }

    public String getRegistUrl() {
        // Each SSO getter appends a fixed path to memberCenterSSO, here "/register".
        return ReaderApplication.getInstace().memberCenterSSO+"/register";
    }

    public String getSendCodeUrl() {
        return ReaderApplication.getInstace().memberCenterSSO+"/sendCode";
    }

    public String getSendCheckCodeUrl() {
        return ReaderApplication.getInstace().memberCenterSSO+"/checkCode";
    }

    public String getEditPassword() {
        return ReaderApplication.getInstace().memberCenterSSO+"/updatePassword";
    }

    public String getBind() {
        return ReaderApplication.getInstace().memberCenterSSO+"/bind";
    }

    public String getUnBind() {
        return ReaderApplication.getInstace().memberCenterSSO+"/unbind";
    }

    public Call getLogin(String url, HashMap params) {

        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(url,params);
    }

    /**
     * Sends a signed POST: params, the name list, devid, random, timestamp, token, version and the
     * final signature are all passed to postSSOMethodWithHeader.
     */
    public Call getSSO(String url, LinkedHashMap params, String version) {

        // Names are taken in params order and comma-joined, so {uid, token} gives "uid,token";
        // LinkedHashMap keeps insertion order, which keeps the name list and the signed pairs in
        // the same order.
        String programParams = SSOUtils.getProgramParams(params);
        // devid and token come from params when present, otherwise they are sent and signed as
        // empty strings.
        String devid =params.containsKey("devid")? params.get("devid").toString():"";
        // random and timestamp (milliseconds) are generated once and the same values go into both
        // the secret hash and the call arguments, so they must not be regenerated between these
        // steps.
        String random = String.valueOf(Math.random());
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token =params.containsKey("token")? params.get("token").toString():"";
        String secretMd5 = SSOUtils.getSecretMd5(devid,random,timestamp, token,version);
        String programSignMD5 = SSOUtils.getProgramSignMD5(params, secretMd5);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.postSSOMethodWithHeader(url, params,programParams ,devid,random,timestamp,token,version,programSignMD5);
    }



    public Call getSSOCode(String url, String email, int operate) {
        String  random= String.valueOf(Math.random());
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        // The query begins with '?', so url must not already carry a query string; operate is sent
        // as useType and a fresh random value is added on every call.
        String params="?type=email&value="+email+"&random="+random+"&useType="+operate;
        url+=params;
        // No body is sent; all the data travels in the query string.
        return baseApiInterface.customPostMethod(url, null);
    }

    public Call getSCheckSOCode(String url, String email,String code) {
        String  random= String.valueOf(Math.random());
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        // Same shape as getSSOCode, but carries the user's inputCode in place of useType.
        String params="?type=email&value="+email+"&inputCode="+code+"&random="+random;
        url+=params;
        return baseApiInterface.customPostMethod(url, null);
    }

    public Call getBindAccounts(String url, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(url,params);
    }

    public String getLoginUrl (){
        // This is the only getter that inserts PLATFORM_CONTEXT_PATH between the SSO base and its
        // path.
        return ReaderApplication.getInstace().memberCenterSSO+ReaderApplication.getInstace().PLATFORM_CONTEXT_PATH+"/api/ucenter/login";
    }



    public String getBindMainAccountUrl (){
        return ReaderApplication.getInstace().memberCenterSSO+"/bindFromOther";
    }

    public Call getLoginOthers(String url, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(url,params);
    }

    public String getLoginOthersUrl (){
        return ReaderApplication.getInstace().memberCenterSSO+"/loginByOther";
    }

    public Call modifyLoginInfo(String url, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(url,params);
    }

    public Call loginOut(String url, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(url,params);
    }

    public Call editPasswoed(String url, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        // Unlike the NoHeader calls, editPasswoed and modifyUserIcon go through postMethod.
        return baseApiInterface.postMethod(url,params);
    }

    public String  getModifyLoginUrl (){
        return ReaderApplication.getInstace().memberCenterSSO+"/modify";
    }

    public Call modifyUserIcon(String url, HashMap params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.postMethod(url,params);
    }

    public Call getForgetPwd(String url,  HashMap<String,String> params) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        Log.i(TAG, "getForgetPwd: url:"+url);
        Log.i(TAG, "getForgetPwd: registInfo:"+params);
        return baseApiInterface.PostMethodNoHeader(url,params);
    }


    /**
     * Multipart upload signed over a separate map holding only uid, so the file parts in params
     * are not covered by the signature.
     */
    public Call modifyUserHeadphoto(String url,
                                    HashMap<String, RequestBody> params, String version,String uid) {
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        //需要提取uid放入自定义的map中，制作加密用。
        LinkedHashMap<String,String> customParams = new LinkedHashMap<>();
        customParams.put("uid", uid);

        String programParams = SSOUtils.getProgramParams(customParams);
        // customParams holds only uid, so devid and token always resolve to empty strings here.
        String devid =customParams.containsKey("devid")? customParams.get("devid").toString():"";
        String random = String.valueOf(Math.random());
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token =customParams.containsKey("token")? customParams.get("token").toString():"";
        String secretMd5 = SSOUtils.getSecretMd5(devid,random,timestamp, token,version);
        String programSignMD5 = SSOUtils.getProgramSignMD5(customParams, secretMd5);

        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.customSSOFileUpload(url,params,programParams,devid,random,timestamp,token,version,programSignMD5,customParams);
    }

    public String getForgetPwdUrl() {
        return ReaderApplication.getInstace().memberCenterSSO+"/forgetPassword";
    }

    public String getBindPhoneUrl() {
        return ReaderApplication.getInstace().memberCenterSSO+"/changePhone";
    }

    public String getLogOut() {
        return ReaderApplication.getInstace().memberCenterSSO+"/logout";
    }

    public String getOtherAccountsUrl() {
        return ReaderApplication.getInstace().memberCenterSSO+"/openAccounts";
    }

    public String getUserHeadUrl(String token) {
        // The token becomes a path segment rather than a query parameter.
        return ReaderApplication.getInstace().memberCenterSSO+"/uploadPortrait/"+token;
    }
    //获取头像接口
    public String getHeadUrl(String uid) {
        // Uses pubServer with uid as a query parameter, unlike getUserHeadUrl, which uses the SSO
        // base.
        return ReaderApplication.getInstace().pubServer+"amuc/api/member/uploadPortrait?uid="+uid;
    }

    public String getMyDiscussReplyUrl(int pageIndex, String id) {
        String loadMoreUrl= ReaderApplication.getInstace().pubServer + "myDiscussReply?page="+pageIndex+"&userID="+id+"&siteID="+ReaderApplication.siteid;
        Log.i(TAG,TAG+"-loadingData-"+loadMoreUrl);
        return loadMoreUrl;
    }

    public String getMyFocusUrl(int pageIndex, String id) {
        // The focus list passes the user as id rather than userID.
        String loadMoreUrl= ReaderApplication.getInstace().pubServer + "myAuthorView?page="+pageIndex+"&id="+id+"&siteID="+ReaderApplication.siteid;
        Log.i(TAG,TAG+"-loadingData-"+loadMoreUrl);
        return loadMoreUrl;
    }

    public String getMyCollectionUrl(int pageIndex, String id) {
        String loadMoreUrl= ReaderApplication.getInstace().pubServer + "myFav?page="+pageIndex+"&userID="+id+"&siteID="+ReaderApplication.siteid;
        Log.i(TAG,TAG+"-loadingData-"+loadMoreUrl);
        return loadMoreUrl;
    }

    public String getMyActivityUrl(int pageIndex, String id) {
        String loadMoreUrl= ReaderApplication.getInstace().pubServer + "myActivityList?page=" + pageIndex+"&userID="+id+"&siteID="+ReaderApplication.siteid;
        Log.d(TAG,"-getMyActivityUrl- "+loadMoreUrl);
        return loadMoreUrl;
    }

    public String getMyAskGovUrl(int pageIndex, String id) {
        String loadMoreUrl= ReaderApplication.getInstace().pubServer + "myQA?page=" + pageIndex+"&userID="+id+"&siteID="+ReaderApplication.siteid;
        Log.i(TAG,TAG+"-getMyAskGovUrl-"+loadMoreUrl);
        return loadMoreUrl;
    }

    public String getMyNewsUrl(int pageIndex, String id) {
        String loadMoreUrl= ReaderApplication.getInstace().pubServer + "topicsByGroup?siteID=1&page=" + pageIndex+"&userID="+id+"&siteID="+ReaderApplication.siteid;
        Log.i(TAG,TAG+"-getMyAskGovUrl-"+loadMoreUrl);
        return loadMoreUrl;
    }


    public String getEventsUrl(int pageIndex, String id) {
        //TODO:活动中心接口。
        String loadMoreUrl= ReaderApplication.getInstace().pubServer + "topicsByGroup?siteID=1&page=" + pageIndex+"&userID="+id+"&siteID="+ReaderApplication.siteid;
        Log.i(TAG,TAG+"-getMyAskGovUrl-"+loadMoreUrl);
        return loadMoreUrl;
    }

    public String getSysMsgUrl(int pageIndex) {
        // System messages are paged by site only, with no user id.
        String loadMoreUrl= ReaderApplication.getInstace().pubServer + "message?page=" + pageIndex+"&siteID="+ReaderApplication.siteid;
        Log.i(TAG,TAG+"-loadingData-"+loadMoreUrl);
        return loadMoreUrl;
    }

    /**
     * Signing helpers for getSSO and modifyUserHeadphoto; both map-based helpers iterate
     * LinkedHashMap keys, so their output follows insertion order.
     */
    static class SSOUtils{

        /**
         * 参数名称拼接
         */
        public static String getProgramParams(LinkedHashMap<String, String> inputParams) {

            // An empty map yields "" because the loop never appends a comma.
            String retParamString = "";
            StringBuffer sb = new StringBuffer();
            Iterator<String> it = inputParams.keySet().iterator();
            String key = null;

            // 拼参数名称
            while (it.hasNext()) {
                key = it.next();
                sb.append(key);
                sb.append(",");
            }
            retParamString = sb.toString();
            // 如果最后字符是","则去掉。
            if (retParamString.endsWith(",")) {
                retParamString = retParamString.substring(0, retParamString.length() - 1);
            }

            return retParamString;

        }

        /**
         * SecretMd5拼接
         */
        public static String getSecretMd5( String devId,String random, String timestamp,
                                          String token,String version) {
            // The fixed field order (devid, random, timestamp, token, version) is part of the
            // hashed text, so reordering changes the hash; empty values still appear, as in
            // "devid=&random=".
            String secretParams = "devid=" + devId + "&random=" + random+ "&timestamp=" + timestamp + "&token=" + token+ "&version=" + version;

            return MD5Util.md5(secretParams.toString());
        }

        /**
         * ProgramSing MD5
         */
        public static String getProgramSignMD5(LinkedHashMap<String, String> inputParams,
                                               String secretMd5) {
            String retProgramSignMD5 = "";
            StringBuffer sb = new StringBuffer();
            Iterator<String> it = inputParams.keySet().iterator();
            String key = null;
            // 拼ProgramSign
            while (it.hasNext()) {

                key = it.next();
                // Values are appended as they are; a null value becomes the text "null" through
                // StringBuffer.append.
                String value = inputParams.get(key);
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
            // The secret follows the trailing '&' of the last pair: {uid: 7} hashes
            // "uid=7&secret=" plus the secret hash, and an empty map hashes just "secret=" plus
            // that hash.
            sb.append("secret=");
            sb.append(secretMd5);

            retProgramSignMD5 = MD5Util.md5(sb.toString());

            return retProgramSignMD5;
        }

    }

}
