/*
 * Submits a user comment with a picture and reports the outcome to a CommitCommentView.
 * getCommintCommentMap assembles the form fields. The two-argument commintComment uploads the
 * image file; when the server returns its stored url, it adds that url as "imgUrl" and calls the
 * one-argument commintComment. That method posts the map to the discuss endpoint. Every failure
 * path calls isCommitCommentSucess(false) and hideLoading, and a successful post also submits a
 * comment task through the application's TaskSubmitUtil.
 */
package com.talvonix.product.comment.presenter;

import android.util.Log;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.comment.view.CommitCommentView;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitCommentPresenterIml implements Presenter {
    private CommitCommentView commitCommentView;
    /**
     * Supplies deviceId for the upload URL and taskSubmitUtil after a successful post.
     */
    private ReaderApplication readApp;
    private static final String TAG = "CommitCommentPresenterIml";

    public CommitCommentPresenterIml(CommitCommentView commitCommentView, ReaderApplication readApp) {
        this.commitCommentView = commitCommentView;
        this.readApp = readApp;
    }


    @Override
    public void initialized() {

    }

    /**
     * 评论里面的图片的上传
     *
     * @param commintCommentMap
     * @param url
     */
    public void commintComment(final HashMap commintCommentMap, String url) {
        // The list is built from the single url argument, and the upload callback reads only the
        // first entry of the returned fileList.
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(url);
        if (filePaths.size() > 0) {
            // The upload goes to columnServer rather than the app_global_address base, tagged with
            // the device id and fileType "picture".
            BaseService.getInstance().uploadMultipleFile(getCommentFileMapUrl(readApp.deviceId, "picture"), filePaths, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getBoolean throws when "success" is missing, and the catch treats that
                        // as a failed commit.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONArray fileList = jsonObject.getJSONArray("fileList");
                            if (fileList != null && fileList.length() > 0) {
                                JSONObject imgName = (JSONObject) fileList.get(0);
                                String img = imgName.getString("url");
                                // Changes the caller's map in place, so the map the caller holds
                                // afterwards also contains imgUrl.
                                commintCommentMap.put("imgUrl", img);
                                commintComment(commintCommentMap);
                            } else {
                                commitCommentView.isCommitCommentSucess(false);
                                commitCommentView.hideLoading();
                            }
                        } else {
                            commitCommentView.isCommitCommentSucess(false);
                            commitCommentView.hideLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        commitCommentView.isCommitCommentSucess(false);
                        commitCommentView.hideLoading();
                    }
                }

                @Override
                public void onFail(String err) {
                    commitCommentView.isCommitCommentSucess(false);
                    commitCommentView.hideLoading();
                }
            });
        } else {
            commintComment(commintCommentMap);
        }
    }


    /**
     * 评论的函数
     *
     * @param commintCommentMap
     */
    public void commintComment(HashMap commintCommentMap) {
        // Sends the map as a POST form. showLoading runs from onStart, so loading appears only
        // once the post begins, after the upload.
        BaseService.getInstance().simplePostRequestNoHead(getCommintCommentUrl(), commintCommentMap, new CallBackListener<String>() {
            @Override
            public void onStart() {
                commitCommentView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // Only a body of exactly "true" counts as success; "True" or a JSON object such as
                // {"success":true} is reported as failure.
                if (result != null && result.equals("true")) {
                    commitCommentView.isCommitCommentSucess(true);
                    // The task is submitted only after a confirmed success.
                    readApp.taskSubmitUtil.submitTask(readApp, TaskSubmitUtil.TaskType.COMMETN);
                } else {
                    commitCommentView.isCommitCommentSucess(false);
                }
                commitCommentView.hideLoading();
                Log.i(TAG, TAG + "-commintComment-onSuccess-" + result);
            }

            @Override
            public void onFail(String error) {
                Log.i(TAG, TAG + "-commintComment-onFail-" + error);
                commitCommentView.isCommitCommentSucess(false);
                commitCommentView.hideLoading();
            }
        });

    }


    /**
     * 评论提交的url
     *
     * @return
     */

    public String getCommintCommentUrl() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ReaderApplication.getInstace().getResources().getString(R.string.app_global_address));
        // Comments are posted to the base address followed by "discuss", with no query string.
        stringBuffer.append("discuss");
        return stringBuffer.toString();
    }


    /**
     * 评论提交的参数
     * <p>
     * private String siteId;
     * private String location;
     * private String type;
     * private String parentId;
     * private String content;
     * private String rootId;
     * private String userId;
     * private String userName;
     * private String sourceType;
     * private String latitude;
     * private String longitude;
     *
     * @param parentId   父节点的id
     * @param rootId     根节点的id
     * @param content    评论的内容
     * @param sourceType 评论来源
     * @param type       评论栏目
     * @param userId     用户id
     * @param userName   用户名
     * @return
     */
    public HashMap getCommintCommentMap(int parentId, String rootId, String content, String sourceType, String type, String userId, String userName) {
        HashMap hashMap = new HashMap();
        hashMap.put("siteID", ReaderApplication.siteid + "");
        // A negative parentId leaves the parentID key out: -1 sends no parentID, while 0 sends
        // "0".
        if (parentId >= 0) {
            hashMap.put("parentID", parentId + "");
        }
        hashMap.put("rootID", rootId);
        hashMap.put("content", content);
        // Coordinates and the location text are read from the application's locationUtil when the
        // map is built and are sent as strings.
        hashMap.put("longitude", ReaderApplication.getInstace().locationUtil.getLongitude() + "");
        hashMap.put("latitude", ReaderApplication.getInstace().locationUtil.getLatitude() + "");
        hashMap.put("location", ReaderApplication.getInstace().locationUtil.getLocationStr());
        hashMap.put("sourceType", sourceType);
        hashMap.put("type", type);
        hashMap.put("userID", userId);
        hashMap.put("userName", userName);
        hashMap.put("userOtherID", ReaderApplication.getInstace().deviceId);    //设备唯一标识
        return hashMap;
    }


    /**
     * 评论图片上传的url
     *
     * @param uniqid   设备唯一标识
     * @param fileType 图片类型
     * @return
     */

    private String getCommentFileMapUrl(String uniqid, String fileType) {
        StringBuffer sb = new StringBuffer();
        // Unlike the other URLs here, the base comes from columnServer. For example, uniqid "d1"
        // and fileType "picture" give columnServer +
        // "upload?uniqid=d1&siteId=<siteid>&fileType=picture".
        sb.append(ReaderApplication.getInstace().columnServer);
        sb.append("upload?uniqid=").append(uniqid);
        sb.append("&siteId=").append(ReaderApplication.siteid);
        sb.append("&fileType=").append(fileType);
        return sb.toString();
    }

}
