/*
 * Wraps the member-center network calls as one lazily created singleton. Each public method gets a
 * URL or parameter map from ApiMemberCenter, or asks WelcomeService for the column list. It then
 * enqueues an asynchronous call and reports through a CallBackListener: onSuccess carries parsed
 * bean lists or raw JSON text, and onFail carries an error string or null. Some methods call
 * onStart first. The only shared state is the ACache made from the application context, where the
 * comment and question loaders store raw responses keyed by page start and site id. The avatar
 * upload shrinks and re-encodes the image locally before posting it.
 */
package com.talvonix.product.memberCenter.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.TopicGroupBean;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;
import com.talvonix.product.memberCenter.beans.MyCollection;
import com.talvonix.product.memberCenter.beans.MyComment;
import com.talvonix.product.memberCenter.beans.ResultBean;
import com.talvonix.product.memberCenter.beans.SysMsgResponse;
import com.talvonix.product.newsdetail.bean.FocusData;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.model.ApiWelcome;
import com.talvonix.product.welcome.model.WelcomeService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberCenterService {
    /**
     * Log tag used by the login, SSO, code and avatar upload paths; the list loaders log under the
     * literal tag "===" instead.
     */
    private String TAG = MemberCenterService.class.getSimpleName();
    /**
     * Volatile so that the unsynchronized first read in getInstance never sees a partly
     * constructed object published by another thread.
     */
    private static volatile MemberCenterService instance;
    /**
     * Cache made from the application context, not an Activity, so it can live as long as this
     * singleton does; the comment and question loaders write to it.
     */
    public ACache mCache;
    /**
     * Longest edge, in pixels, that an uploaded avatar is scaled down to; the comparisons in
     * uploadOneFileToSSO use the literal 128, so both must change together.
     */
    private static final int MAX_PIXEL = 128;

    /**
     * Private so getInstance is the only way to obtain an instance;
     * ReaderApplication.applicationContext must already be set when the first call happens.
     */
    private MemberCenterService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Double-checked locking: the outer null check avoids taking the lock once the instance
     * exists, and the inner check stops two threads that both saw null from building two
     * instances; the lock is held on EpaperService.class.
     */
    public static MemberCenterService getInstance() {
        if (instance == null) {
            synchronized (EpaperService.class) {
                if (instance == null) {
                    instance = new MemberCenterService();
                }
            }
        }
        return instance;
    }

    //  获取我的评论
    public Call loadMyComment(final int start, String token, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // One key per page start and site, e.g. start 20 on site 3 gives "my_comment20_siteID_3";
        // the write after a successful response uses the same format.
        String cacheKey = "my_comment" + start + "_siteID_" + ReaderApplication.siteid;
        String cacheStr = mCache.getAsString(cacheKey);
        // 缓存
        if (cacheStr != null && !"null".equalsIgnoreCase(cacheStr)) {
            if (cacheStr.length() > 0) {//有缓存数据
                if (callBackListener != null) {
                }
            }
        }

        String url = ApiMemberCenter.getInstance().getMyComentUrl(start, token);
        Call<String> call = ApiMemberCenter.getInstance().getRequest(url);
        // The request runs asynchronously and the results arrive later; the returned Call lets the
        // caller cancel it, for example when the screen closes.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A successful status with a null or empty body leads to neither onSuccess nor
                // onFail, so the listener has seen only onStart.
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        ArrayList<MyComment.ListEntity> list = null;
                        // Parse errors are printed and swallowed: list stays null and
                        // onSuccess(null) still follows, so callers must treat a null list as no
                        // data.
                        try {
                            MyComment myComment = MyComment.objectFromData(response.body());
                            list = (ArrayList) myComment.getList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The raw body is cached even when parsing failed, under the same key
                        // format that was read above.
                        mCache.put("my_comment" + start + "_siteID_" + ReaderApplication.siteid, response.body().toString());
                        if (callBackListener != null) {
                            callBackListener.onSuccess(list);
                        }
                    }
                } else if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
        return call;
    }

    //  获取我的问政
    @Deprecated
    public Call loadMyQuestion(final int start, String deviceID, int row, final CallBackListener callBackListener, String appID) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        // Keyed like the comment cache, e.g. start 0 on site 3 gives "my_question0_siteID_3".
        String cacheKey = "my_question" + start + "_siteID_" + ReaderApplication.siteid;
        String cacheStr = mCache.getAsString(cacheKey);
        // 缓存
        if (cacheStr != null && !"null".equalsIgnoreCase(cacheStr)) {
            if (cacheStr.length() > 0) {//有缓存数据
                if (callBackListener != null) {
                }
            }
        }

        // start, appID, deviceID and row are passed unchanged into the URL.
        String url = ApiMemberCenter.getInstance().getMyQuestionUrl(start, appID, deviceID, row);
        Call<String> call = ApiMemberCenter.getInstance().getRequest(url);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        // The body is stored before the listener runs, so the cache already holds
                        // this page when onSuccess is called.
                        mCache.put("my_question" + start + "_siteID_" + ReaderApplication.siteid, response.body().toString());

                        if (callBackListener != null) {
                            // Unlike loadMyComment, this passes the raw JSON text, and the
                            // listener parses it.
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }
                } else if (callBackListener != null) {
                    callBackListener.onFail(response.body());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    // Transport failures are reported as the throwable's toString, not as null.
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return call;
    }

    //  普本服务端用户登录接口
    public void loginService(HashMap<String, String> paramsMap, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        String loginServiceUrl = ApiMemberCenter.getInstance().getLoginUrl();
        Call call = ApiMemberCenter.getInstance().getLogin(loginServiceUrl, paramsMap);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        // The parsed ResultBean decides the outcome: isSuccess() true sends the
                        // raw body to onSuccess, otherwise result.msg goes to onFail. A Gson parse
                        // error here is not caught.
                        ResultBean result = new Gson().fromJson(response.body().toString(), ResultBean.class);

                        // The unbraced if covers the whole inner if/else, so a null listener skips
                        // both branches.
                        if (callBackListener != null)
                            if (result.isSuccess()) {
                                callBackListener.onSuccess(response.body().toString());
                            } else {
                                callBackListener.onFail(result.msg);
                            }
                    }
                } else if (callBackListener != null) {
                    callBackListener.onFail(response.body());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(t.toString());
                }
            }
        });
    }

    //  通行证服务端用户登录接口
    public void ssoService(String ssoUrl, LinkedHashMap<String, String> paramsMap, final CallBackListener callBackListener, String eventId) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        // The caller supplies the full SSO URL; paramsMap is a LinkedHashMap, so parameters keep
        // their insertion order; eventId is forwarded to ApiMemberCenter.
        Call call = ApiMemberCenter.getInstance().getSSO(ssoUrl, paramsMap, eventId);
        Log.d(TAG, "调用接口：" + ssoUrl);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        try {
                            // Success here means code == 0 rather than isSuccess(), and the
                            // failure text comes from result.error rather than msg, unlike
                            // loginService.
                            ResultBean result = new Gson().fromJson(response.body().toString(), ResultBean.class);

                            if (callBackListener != null)
                                if (result.code == 0) {
                                    callBackListener.onSuccess(response.body().toString());
                                    Log.d(TAG, "成功！result.isSuccess()，response：" + response.body().toString());
                                    Log.d(TAG, "成功！result.isSuccess()，result.code：" + result.code);
                                } else {
                                    Log.d(TAG, "失败！result.isSuccess()" + response.body().toString());
                                    Log.d(TAG, "失败！result.isSuccess()，result.code：" + result.code);
                                    callBackListener.onFail(result.error);
                                }
                        } catch (Exception e) {
                            // A malformed body lands here and neither onSuccess nor onFail is
                            // called.
                            e.printStackTrace();
                        }
                    }
                } else if (callBackListener != null) {
                    // An unsuccessful response whose body is null is only logged, and the listener
                    // gets no result.
                    if (response != null && response.body() != null) {
                        callBackListener.onFail(response.body().toString());
                    }
                    Log.d(TAG, "失败！response=null");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(t.toString());
                    Log.d(TAG, "失败！onFailure" + t.toString());
                }
            }
        });
    }

    /**
     * 通行证获取验证码接口
     *
     * @param account
     * @param callBackListener
     */
    public void sendCode(final Context context, String account, int isNormalService, final CallBackListener callBackListener, String deviceID) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        // account, deviceID and isNormalService are forwarded to ApiMemberCenter to request the
        // code.
        Call call = ApiMemberCenter.getInstance().getSSOCode(account, deviceID, isNormalService);
        Log.d(TAG, "调用接口：" + account);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The outcome is shown only as a toast through the given context; the listener
                // receives onStart and nothing afterwards.
                if (response != null && response.isSuccess()) {
                    try {
                        JSONObject jsonString = new JSONObject(response.body().toString());
                        // A "code" of "1" is treated as an error whose text is in value.msg, so
                        // {"code":1,"value":{"msg":"X"}} shows X. Any other code shows the success
                        // toast. Missing keys or invalid JSON throw and are caught below, and then
                        // no toast appears.
                        if (jsonString.get("code").toString().equals("1")) {
                            JSONObject json = (JSONObject) jsonString.get("value");
                            ToastUtils.toastShow(context, json.get("msg").toString());
                        } else {
                            ToastUtils.toastShow(context, "验证码发送成功！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response and a transport failure, in onFailure below, both show
                    // the same failure toast.
                    ToastUtils.toastShow(context, "验证码发送失败！");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                ToastUtils.toastShow(context, "验证码发送失败！");
            }
        });

    }

    /**
     * 通行证校验邮箱验证码接口
     *
     * @param account
     * @param callBackListener
     */
    public void checkEmailCode(String account, final CallBackListener callBackListener, String code, String eventId) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        // account, code and eventId are forwarded to build the verification request.
        Call call = ApiMemberCenter.getInstance().getSCheckSOCode(account, code, eventId);
        Log.d(TAG, "调用接口：" + account);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccess()) {
                    // Any non-empty body goes to onSuccess without the parsed ResultBean being
                    // checked, so the caller must read the result code from the JSON itself.
                    if (response.body() != null && !response.body().toString().equals("")) {
                        ResultBean ssoResultBean = new Gson().fromJson(response.body().toString(), ResultBean.class);
                        if (callBackListener != null)
                            callBackListener.onSuccess(response.body().toString());
                    }
                } else if (callBackListener != null) {
                    callBackListener.onFail(response.body());
                    Log.d(TAG, "失败！response=null");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(t.toString());
                    Log.d(TAG, "失败！onFailure" + t.toString());
                }
            }
        });
    }

    // 第三方登录/激活
    public void loginOthersUploadIconService(HashMap<String, String> paramsMap, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        // The URL comes from ApiMemberCenter, and paramsMap is sent with it unchanged.
        String loginOthersUrl = ApiMemberCenter.getInstance().getLoginOthersUrl();
        Log.d(TAG, "调用接口：" + loginOthersUrl);
        Call call = ApiMemberCenter.getInstance().getLoginOthers(loginOthersUrl, paramsMap);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The raw body is passed through whatever it says, so the caller decides whether
                // the third-party login actually succeeded.
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Log.d(TAG, "成功！result.isSuccess()，response：" + response.body().toString());
                        }
                    }
                } else if (callBackListener != null) {
                    callBackListener.onFail(response.body());
                    Log.d(TAG, "失败！result.isSuccess()，response：" + response.body());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(t.toString());
                    Log.d(TAG, "失败！onFailure（）");
                }
            }
        });
    }

    /**
     * 服务端上传单个头像
     *
     * @param deviceID
     * @param appID
     * @param imgPath          头像在本地存储的路径
     * @param callBackListener
     */
    public void uploadOneFileToSSO(String deviceID, String appID, String imgPath, final CallBackListener callBackListener, String token) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        Log.d(TAG, "调用接口：" + appID);
        // Maps a multipart part name to its body; at most one entry is added.
        HashMap<String, RequestBody> fileMap = new HashMap<String, RequestBody>();//构建文件请求体
        RequestBody fileBody = null;
        File singleFile = new File(imgPath);
        // When no file exists at imgPath, nothing is sent and the listener has received only
        // onStart.
        if (singleFile.exists()) {
            // Only the bare name is used, because it is written into the part name below and must
            // not contain a path.
            String fileKey = singleFile.getName();// 这个不能是路径
            try {
                // decodeFile returns null for a file it cannot decode; turning that into an
                // IOException sends control to the catch, which uploads the original file bytes
                // instead.
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                if (bitmap == null) {
                    throw new IOException("decode failed: " + imgPath);
                }
                int widthOld = bitmap.getWidth();
                int widthNew = bitmap.getWidth();
                int heightNew = bitmap.getHeight();
                int heightOld = bitmap.getHeight();

                // 按长边缩放到不超过 MAX_PIXEL
                float reSize = (float) 1;
                // Scales by the longer side. For 512x256: reSize = 128/512 = 0.25, heightNew = 64,
                // widthNew = 128. For 300x600: reSize = 128/600 ≈ 0.2133, widthNew = 64, heightNew
                // = 128.
                if (widthOld > heightOld) {
                    if (128 < widthOld) {
                        reSize = (float) MAX_PIXEL / widthOld;
                        heightNew = (new Float(heightOld * reSize)).intValue();
                        widthNew = MAX_PIXEL;
                    }
                } else {
                    // Square images take this branch too, e.g. 200x200 gives reSize 0.64 and a
                    // 128x128 result.
                    if (128 < heightOld) {
                        reSize = (float) MAX_PIXEL / heightOld;
                        widthNew = (new Float(widthOld * reSize)).intValue();
                        heightNew = MAX_PIXEL;
                    }
                }

                Bitmap resizedBitmap = bitmap;
                // reSize stays 1 when both sides are at most 128, e.g. 100x80, so the original
                // bitmap is reused; images are only shrunk, never enlarged.
                if (reSize < 1) {
                    resizedBitmap = Bitmap.createScaledBitmap(bitmap, widthNew, heightNew, true);

                }

                // The image is re-encoded as JPEG at quality 90 even when it was not resized, so a
                // PNG source is sent as JPEG bytes while the part keeps the original file name.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                //将Bitmap压缩成JPEG编码，质量为90%
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                baos.flush();
                // The compressed bytes become the part body.
                fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), baos.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                // Fallback path: the file is sent as-is, at its full size.
                fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), singleFile);
            }

            // The key closes the part name after "data" and appends a filename attribute with the
            // bare file name, so the multipart header carries both the field name and the file
            // name.
            fileMap.put("data\"; filename=\"" + fileKey, fileBody);
            Call call = ApiMemberCenter.getInstance().modifyUserHeadphoto(appID, fileMap, token, deviceID);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response != null && response.isSuccess()) {
                        if (response.body() != null && !response.body().toString().equals("")) {
                            // Judged by isSuccess(), like loginService; a failure reports
                            // result.msg.
                            ResultBean result = new Gson().fromJson(response.body().toString(), ResultBean.class);

                            if (callBackListener != null)
                                if (result.isSuccess()) {
                                    callBackListener.onSuccess(response.body().toString());
                                    Log.d(TAG, "成功！result.isSuccess()，response：" + response.body().toString());
                                } else {
                                    callBackListener.onFail(result.msg);
                                    Log.d(TAG, "失败！result.isSuccess()，result：" + result.isSuccess());
                                }
                        }
                    } else if (callBackListener != null) {
                        callBackListener.onFail(response.body());
                        Log.d(TAG, "失败！onFail" + response.body());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    if (callBackListener != null) {
                        callBackListener.onFail(t.toString());
                    }
                }
            });
        }
    }


    /**
     * No onStart is sent here, and the listener is called without a null check in every branch, so
     * it must be non-null.
     */
    public void getSysMsg(int page, final CallBackListener callBackListener) {
        //获取系统消息
        String url = ApiMemberCenter.getInstance().getSysMsgUrl(page);
        Call<String> call = ApiMemberCenter.getInstance()
                .getRequest(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || !response.isSuccess()) {
                    callBackListener.onFail(null);
                    return;
                }
                // The body is logged at error level before the blank check runs.
                Log.e("===", "return:" + response.body().toString());
                String data = response.body();
                // A blank body and the literal text "null" both count as no data and go to onFail.
                if (!StringUtils.isBlank(data) && !"null".equalsIgnoreCase(data)) {
                    Gson gson = new Gson();
                    SysMsgResponse sysMsgResponse;
                    try {
                        sysMsgResponse = gson.fromJson(data, SysMsgResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBackListener.onFail(null);
                        return;
                    }
                    // Passes the list field as parsed, which can be null if the JSON has no list.
                    callBackListener.onSuccess(sysMsgResponse.list);
                } else {
                    callBackListener.onFail(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBackListener.onFail(null);
            }
        });
    }

    /**
     * page and deviceID go into the URL; the listener must be non-null because it is called
     * without a check.
     */
    public void getMyFocus(int page, String deviceID, final CallBackListener callBackListener) {
        //获取我的关注
        String url = ApiMemberCenter.getInstance().getMyFocusUrl(page, deviceID);
        Call<String> call = ApiMemberCenter.getInstance()
                .getRequest(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || !response.isSuccess()) {
                    callBackListener.onFail(null);
                    return;
                }

                try {
                    // A null parse result or any exception becomes onSuccess(null), so onFail here
                    // only means an HTTP or transport failure.
                    ArrayList<FocusData> focusDatas = GsonUtils.string2FocusList(response.body());
                    if (focusDatas != null) {
                        callBackListener.onSuccess(focusDatas);
                    } else {
                        callBackListener.onSuccess(null);
                    }
                } catch (Exception ex) {
                    callBackListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBackListener.onFail(null);
            }
        });
    }

    public void getMyCollection(int page, String token, final CallBackListener callBackListener) {
        //获取我的收藏
        String url = ApiMemberCenter.getInstance().getMyCollectionUrl(page, token);
        Call<String> call = ApiMemberCenter.getInstance()
                .getRequest(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || !response.isSuccess()) {
                    callBackListener.onFail(null);
                    return;
                }

                // The listener must be non-null; a successful response is assumed to have a body.
                String data = response.body().toString();
                Log.i("===", "return:" + data);
                // HTML tags are stripped from the whole JSON text before parsing, so markup inside
                // text fields does not reach the beans.
                data = StringUtils.delHTMLTag(data);
                MyCollection.CollectionResponse cResponse = GsonUtils.string2Object(data, MyCollection.CollectionResponse.class);
                if (cResponse != null) {
                    callBackListener.onSuccess(cResponse.list);
                } else {
                    // An unparseable response is reported as onSuccess(null), not as a failure.
                    callBackListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBackListener.onFail(null);
            }
        });

    }

    /**
     * Same URL builder and parsing as getMyEvents; this variant also logs the body.
     */
    public void getMyActivitiy(int page, String token, final CallBackListener callBackListener) {
        //获取我的活动
        String url = ApiMemberCenter.getInstance().getMyActivityUrl(page, token);
        Call<String> call = ApiMemberCenter.getInstance()
                .getRequest(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || !response.isSuccess()) {
                    callBackListener.onFail(null);
                    return;
                }

                Log.e("===", "return:" + response.body().toString());
                // A null parse result becomes onSuccess(null); only HTTP and transport failures
                // reach onFail.
                ActivityBean.ActivityResponse activityResponse = GsonUtils.string2Object(response.body(), ActivityBean.ActivityResponse.class);
                if (activityResponse != null) {
                    callBackListener.onSuccess(activityResponse.list);
                } else {
                    callBackListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBackListener.onFail(null);
            }
        });

    }

    /**
     * page and token go into the URL; the listener must be non-null.
     */
    public void getMyAskGov(int page, String token, final CallBackListener callBackListener) {
        //获取我的问政
        String url = ApiMemberCenter.getInstance().getMyAskGovUrl(page, token);
        Call<String> call = ApiMemberCenter.getInstance()
                .getRequest(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || !response.isSuccess()) {
                    callBackListener.onFail(null);
                    return;
                }

                // Delivers the list field of the parsed response, or null when parsing gave
                // nothing.
                AskGovBean.AskGovResponse cResponse = GsonUtils.string2Object(response.body(), AskGovBean.AskGovResponse.class);
                if (cResponse != null) {
                    callBackListener.onSuccess(cResponse.list);
                } else {
                    callBackListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBackListener.onFail(null);
            }
        });
    }

    /**
     * Blocking OkHttp call on the calling thread: it requests the columns under this column's id
     * and sets them as its sub-columns only when the returned list is non-empty, otherwise the
     * existing list is kept. Exceptions are printed and ignored.
     */
    private void getColumnListThree(Column column) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(ApiWelcome.getInstance().getAllColumnUrl("1", String.valueOf(column.getColumnId()), "1")).build();
        try {
            ColumnsResponse resResponse = GsonUtils.string2Object(client.newCall(request).execute().toString(), ColumnsResponse.class);
            if (resResponse != null) {
                if (resResponse.columns != null && resResponse.columns.size() > 0) {
                    column.setSubColumnList(resResponse.columns);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same request as getColumnListThree, but each returned child is filled through
     * getColumnListThree before the list is attached, so two levels below the column are loaded.
     * That is one blocking request for the column plus one per child.
     */
    private void getColumnListTwo(Column column) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(ApiWelcome.getInstance().getAllColumnUrl("1", String.valueOf(column.getColumnId()), "1")).build();
        try {
            ColumnsResponse resResponse = GsonUtils.string2Object(client.newCall(request).execute().toString(), ColumnsResponse.class);
            if (resResponse != null) {
                if (resResponse.columns != null && resResponse.columns.size() > 0) {
                    for (Column col : resResponse.columns) {
                        getColumnListThree(col);
                    }
                    column.setSubColumnList(resResponse.columns);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the list from getMyNewsUrl and parses it as TopicGroupBean.Response; a null parse
     * result is reported as onSuccess(null).
     */
    public void getTopic(int pageNo, String token, final CallBackListener callBackListener) {
        //获取我的新闻
        String url = ApiMemberCenter.getInstance().getMyNewsUrl(pageNo, token);
        Call<String> call = ApiMemberCenter.getInstance()
                .getRequest(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || !response.isSuccess()) {
                    callBackListener.onFail(null);
                    return;
                }

                TopicGroupBean.Response myResponse = GsonUtils.string2Object(response.body(), TopicGroupBean.Response.class);
                if (myResponse != null) {
                    callBackListener.onSuccess(myResponse.list);
                } else {
                    callBackListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBackListener.onFail(null);
            }
        });
    }

    /**
     * The result comes from WelcomeService.loadAllColumns for the current site and the chosen
     * column id, and the caller gets the parsed columns list.
     */
    public void getMyNews(int pageNo, String columnID, String token, final CallBackListener callBackListener) {
        //获取我的新闻
        // A blank columnID falls back to the application's subColumnId.
        String subColumnID = StringUtils.isBlank(columnID) ? ReaderApplication.getInstace().subColumnId : columnID;
        // siteid is turned into a string by appending ""; the final "1" is forwarded to
        // loadAllColumns unchanged.
        WelcomeService.getInstance().loadAllColumns(ReaderApplication.siteid + "", subColumnID, "1", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String cacheStr) {
                // A blank string leads to no callback to the caller at all, neither onSuccess nor
                // onFail.
                if (!com.galvovex.mobile.common.StringUtils.isBlank(cacheStr) && cacheStr != null && cacheStr.length() > 0) {
                    ColumnsResponse response = GsonUtils.string2Object(cacheStr, ColumnsResponse.class);
                    if (response != null) {
                        // Passes the columns field, which can itself be null.
                        callBackListener.onSuccess(response.columns);
                    } else {
                        callBackListener.onSuccess(null);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                callBackListener.onFail(null);
            }
        });
    }

    /**
     * Same URL and parsing as getMyActivitiy, without logging the body.
     */
    public void getMyEvents(int pageNo, String token, final CallBackListener callBackListener) {
        //获取我的活动
        String url = ApiMemberCenter.getInstance().getMyActivityUrl(pageNo, token);
        Call<String> call = ApiMemberCenter.getInstance()
                .getRequest(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || !response.isSuccess()) {
                    callBackListener.onFail(null);
                    return;
                }

                ActivityBean.ActivityResponse myResponse = GsonUtils.string2Object(response.body(), ActivityBean.ActivityResponse.class);
                if (myResponse != null) {
                    callBackListener.onSuccess(myResponse.list);
                } else {
                    callBackListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBackListener.onFail(null);
            }
        });
    }

    /**
     * 获取论坛回复列表
     *
     * @param start
     * @param siteID
     * @param callBackListener
     */
    public void getMyDiscussReply(final int start, String siteID, final CallBackListener callBackListener) {
        // start and siteID go into the URL; no onStart is sent and nothing is cached.
        String url = ApiMemberCenter.getInstance().getMyDiscussReplyUrl(start, siteID);

        Call<String> call = ApiMemberCenter.getInstance().getRequest(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Declared before the parse so that a failed parse leaves it null, and
                // onSuccess(null) still follows.
                ArrayList<MyComment.ListEntity> list = null;
                if (response != null && response.isSuccess()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        try {
                            MyComment myComment = MyComment.objectFromData(response.body());
                            list = (ArrayList) myComment.getList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callBackListener != null) {
                            callBackListener.onSuccess(list);
                        }
                    }
                } else if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Unlike the branches in onResponse, this calls the listener without a null check.
                callBackListener.onFail(null);
            }
        });
    }
}
