/*
 * Submits a tip-off (爆料) form, with optional images, and can also upload images on their own,
 * sending every outcome to a BaoliaoView. submitBaoliao saves the form map in mapInfo. With
 * images, it uploads them first, and the upload listener turns the reply into imageUrls and then
 * posts the form together with those URLs. Without images, it posts the form at once with an empty
 * URL list. upLoadImages uses a second listener that only hands the parsed URLs, or null, back to
 * the view. detachView cancels any stored Call that is set and not already cancelled.
 */
package com.talvonix.product.home.presenter;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.view.BaoliaoView;
import com.talvonix.product.util.Loger;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 爆料
 */

public class BaoliaoPresenterIml implements Presenter {
    private BaoliaoView baoliaoView;
    /**
     * Shared by the submit path and UpLoadImageCallBackListener, and cleared before each fill, so
     * URLs from an earlier submission are never posted again.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * The form data is kept here because the upload listener is a field and can only reach the
     * form through this field once the upload ends.
     */
    private HashMap mapInfo;
    private Call callImageFile, callInfo;

    public BaoliaoPresenterIml(BaoliaoView view) {
        baoliaoView = view;
    }

    /*
     * 提交爆料
     * */
    public void submitBaoliao(HashMap data, ArrayList<String> imagePaths, String uniqid, String fileType) {
        // This must be set before the upload starts, since a successful upload posts whatever
        // mapInfo holds at callback time.
        mapInfo = data;
        if (null != imagePaths && imagePaths.size() > 0) {//有图片，先上传图片
            // The URL carries uniqid and fileType, and UpLoadImageCallBackListener posts the form
            // only after this upload reports back.
            BaseService.getInstance().uploadMultipleFile(getBaoliaoFileMapUrl(uniqid, fileType), imagePaths, UpLoadImageCallBackListener);
        } else {
            imageUrls.clear();
            commitBaoliaoInfo(data, imageUrls);
        }
    }

    /*
     * 提交爆料内容
     * */
    private void commitBaoliaoInfo(HashMap map, ArrayList<String> imageUrls) {
        Loger.i("AAA", "AAA-commitBaoliaoInfo:" + map.toString());
        // The returned Call is kept so detachView can cancel the post while it is in flight.
        callInfo = BaseService.getInstance().customPostFeed(getBaoliaoInfoUrl(), map, imageUrls, new CallBackListener<String>() {
            @Override
            public void onStart() {
                baoliaoView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // On success the raw server reply is passed on unparsed. On failure the reason
                // goes both to submitBaoliaoResilt and to showError.
                baoliaoView.submitBaoliaoResilt(result);
                baoliaoView.hideLoading();
            }

            @Override
            public void onFail(String reason) {
                baoliaoView.submitBaoliaoResilt(reason);
                baoliaoView.showError(reason);
            }
        });
    }

    /*
     * 图片上传完成后，提交爆料内容
     * */
    CallBackListener UpLoadImageCallBackListener = new CallBackListener<String>() {
        @Override
        public void onStart() {
            imageUrls.clear();
        }

        @Override
        public void onSuccess(String result) {
            Loger.i("AAAA", "AAAA-onSuccess:" + result);
            imageUrls.clear();
            // For example, {"success":true,"fileList":[{"url":"a"},{"url":"b"}]} yields ["a","b"].
            // When success is false, no URLs are added, but the form is still posted at the next
            // step.
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    JSONArray fileList = jsonObject.getJSONArray("fileList");
                    for (int i = 0; i < fileList.length(); i++) {
                        JSONObject jsonObj = (JSONObject) fileList.get(i);
                        imageUrls.add(jsonObj.getString("url"));
                    }
                }
                commitBaoliaoInfo(mapInfo, imageUrls);
            } catch (Exception e) {
                // A malformed reply or a missing key lands here, so the exception text is reported
                // and the form is never posted.
                e.printStackTrace();
                baoliaoView.submitBaoliaoResilt(e.toString());
                baoliaoView.showError(e.toString());
            }
        }

        @Override
        public void onFail(String reason) {
            // When the upload fails, the form is not posted; only the reason is reported.
            baoliaoView.submitBaoliaoResilt(reason);
            baoliaoView.showError(reason);
        }
    };


    private String getBaoliaoFileMapUrl(String uniqid, String fileType) {
        // The result is columnServer + "upload?uniqid=U&siteId=S&fileType=T", where U and T are
        // the arguments and S is the application's siteid.
        return ReaderApplication.getInstace().columnServer + "upload" + "?uniqid=" + uniqid + "&siteId=" + ReaderApplication.siteid + "&fileType=" + fileType;
    }

    private String getBaoliaoInfoUrl() {
        return ReaderApplication.getInstace().columnServer + "tipoff";
    }

    @Override
    public void initialized() {

    }

    public void detachView() {
        if (null != callImageFile && !callImageFile.isCanceled()) {
            callImageFile.cancel();
        }

        if (callInfo != null && !callInfo.isCanceled()) {
            callInfo.cancel();
        }
    }

    /**
     * 仅提交图片
     */
    public void upLoadImages(ArrayList<String> imagePaths, String uniqid, String fileType) {
        // An empty or null path list starts no request and gives the view no callback.
        if (null != imagePaths && imagePaths.size() > 0) {
            BaseService.getInstance().uploadMultipleFile(getBaoliaoFileMapUrl(uniqid, fileType), imagePaths, UpLoadImagesCallBackListener);
        }
    }

    /*
     * 仅提交图片
     * */

    CallBackListener UpLoadImagesCallBackListener = new CallBackListener<String>() {

        // A fresh list is made on each success, so a list already handed to the view is never
        // changed by a later upload.
        private ArrayList<String> images = new ArrayList<>();

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(final String result) {
            images = new ArrayList<>();
            Loger.i("AAAA", "AAAA-onSuccess:" + result);

            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean success = jsonObject.getBoolean("success");
                // When success is false, the view gets no callback at all. Parse errors and failed
                // requests report null instead.
                if (success) {
                    JSONArray fileList = jsonObject.getJSONArray("fileList");
                    for (int i = 0; i < fileList.length(); i++) {
                        JSONObject jsonObj = (JSONObject) fileList.get(i);
                        images.add(jsonObj.getString("url"));
                    }
                    baoliaoView.upLoadImagesResult(images);
                }
            } catch (Exception e) {
                e.printStackTrace();
                baoliaoView.upLoadImagesResult(null);
            }
        }

        @Override
        public void onFail(String reason) {
            baoliaoView.upLoadImagesResult(null);
        }
    };
}
