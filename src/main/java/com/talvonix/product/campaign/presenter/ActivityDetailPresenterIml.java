/*
 * Drives the activity detail screen: start compares the configured template URL with the one last
 * downloaded, downloads the template when they differ, and then loads the detail. The detail JSON,
 * from cache or network, is written out as a script file and parsed into ActivityDetailResponse
 * for the view. The view and collect view are set by the caller and read on every callback;
 * detachView drops the view and cancels both in-flight calls. Collect and collection-check
 * requests go through NewsDetailService with the logged-in member's uid, or "0" when it can't be
 * read.
 */
package com.talvonix.product.campaign.presenter;

import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.campaign.bean.ActivityDetailResponse;
import com.talvonix.product.campaign.model.NewsActivityService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.p.INewsDetailPresenter;
import com.talvonix.product.newsdetail.v.ICollectView;
import com.talvonix.product.newsdetail.v.INewsDetailView;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.model.WelcomeService;

import java.io.File;
import java.io.UnsupportedEncodingException;

import retrofit2.Call;

public class ActivityDetailPresenterIml implements INewsDetailPresenter {

    /**
     * attId and newsId name both the cache entry and the file written to disk, so they must belong
     * to the item behind strUrl.
     */
    private int attId;
    private int newsId;
    protected INewsDetailView newsDetailView;
    protected Call activitydetailCall;
    protected Call templateCall;
    /**
     * Detail request URL from the three-argument constructor; the no-argument constructor leaves
     * it null.
     */
    private String strUrl;
    /**
     * Template URL last recorded as downloaded for the current site, read again on each start.
     */
    protected String localTempUrl;
    protected ICollectView collectView;

    public ActivityDetailPresenterIml() {

    }
    public ActivityDetailPresenterIml(int attId, int newsId, String strUrl) {
        super();
        this.attId = attId;
        this.newsId = newsId;
        this.strUrl = strUrl;
    }
    @Override
    public void setView(INewsDetailView newsDetailView) {
        this.newsDetailView = newsDetailView;
    }

    public void setCollectView(ICollectView collectView) {
        this.collectView = collectView;
    }

    /**
     * The call is kept so detachView can cancel it. Results can arrive twice, once from cache and
     * once from the network, and each delivery rewrites the script file and refreshes the view.
     */
    public void loadNewsDetail() {
        this.activitydetailCall = NewsActivityService.getInstance().loadActivityDetail(strUrl, attId, newsId,
                new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                        if (newsDetailView != null) {
                            newsDetailView.setLoading(true);
                            // Clearing the error state at start removes any error left from an
                            // earlier attempt.
                            newsDetailView.showError(false, null);
                        }
                    }
                    @Override
                    public void onSuccess(String result) {
                        // With no view attached the result is dropped and no file is written.
                        if (newsDetailView != null) {
                            newsDetailView.showError(false, null);
                        } else {
                            return;
                        }
                        if (result != null && !"".equals(result)
                                && !"null".equalsIgnoreCase(result)) {
                            try {
                                // Round-trips the string through its default-charset bytes read
                                // back as UTF-8, then trims surrounding whitespace before saving.
                                String jsonStr = new String(result.getBytes(), "UTF-8")
                                        .trim();
                                String fileNameTag = getNewsFileName(attId, newsId);
                                // One folder per attachment id, for example FounderReader/3 for
                                // attId 3, holding files named from getNewsFileName.
                                String folderName = "FounderReader"
                                        + File.separator + attId;

                                String fileName = fileNameTag + "_articleJson.js";
                                NewsDetailService.getInstance()
                                        .createArticleJs(jsonStr,
                                                ReaderApplication.getInstace(), fileName, folderName);

                                // Parsing uses the untrimmed result rather than jsonStr.
                                newsDetailView.refreshView(ActivityDetailResponse.objectFromData(result));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An empty or "null" body takes the failure path, showing the error
                            // state and hiding content.
                            onFail("no value return ");
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (newsDetailView != null) {
                            newsDetailView.setLoading(false);
                            newsDetailView.showError(true, null);
                            newsDetailView.showContentLayout(false);
                        } else {
                            return;
                        }
                    }
                });
    }

    public void loadContentTemplate(String strUrl) {
        // The call is kept so detachView can cancel the template download.
        templateCall = WelcomeService.getInstance().downloadTemplateFile(strUrl, new CallBackListener() {
            @Override
            public void onStart() {
                if (newsDetailView != null) {
                    newsDetailView.showToast("正在下载模板，请稍后");
                    newsDetailView.setLoading(true);
                    newsDetailView.showError(false, null);
                } else {
                    return;
                }
            }

            @Override
            public void onSuccess(Object result) {
                // The URL is recorded only after a successful download, so start can skip the
                // download next time while the configured template stays the same; the detail load
                // runs only on this success path.
                WelcomeService.getInstance()
                        .mCache.put(
                        "newsTemplateDown_siteID_"
                                + ReaderApplication.siteid,
                        strUrl);
                loadNewsDetail();
            }

            @Override
            public void onFail(Object result) {
                if (newsDetailView != null) {
                    newsDetailView.showToast("模板下载失败");
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Example: subscribeId 3 and newsId 42 give attId_3_newsId_42, to which the detail loader
     * appends _articleJson.js.
     */
    public String getNewsFileName(int subscribeId, int newsId) {
        StringBuffer bf = new StringBuffer();
        bf.append("attId_").append(subscribeId)
                .append("_newsId_").append(newsId);
        return bf.toString();
    }

    @Override
    public void start() {
        // The app config is read only from the cache, keyed by app id; no network request is made
        // for it here.
        String appSetting = WelcomeService.getInstance()
                .mCache
                .getAsString("cache_config_appID_" + ReaderApplication.appID);
        ConfigResponse configResponse = null;
        if (null != appSetting) {
            configResponse = GsonUtils
                    .string2Object(appSetting, ConfigResponse.class);
        }
        String strUrl = configResponse.getTemplate();
        localTempUrl = WelcomeService.getInstance()
                .mCache
                .getAsString("newsTemplateDown_siteID_" + ReaderApplication.siteid);
        // The match ignores case; no record or a different URL means the template is downloaded
        // first, otherwise the detail loads at once.
        if (null == localTempUrl || !strUrl.equalsIgnoreCase(localTempUrl)) {
            loadContentTemplate(strUrl);
        } else {
            loadNewsDetail();
        }
    }

    @Override
    public void detachView() {
        // Dropping the view first lets callbacks that still arrive find it null and return early.
        if (newsDetailView != null) {
            newsDetailView = null;
        }

        // isExecuted becomes true once a Retrofit call is enqueued or executed; a call never
        // started is left alone.
        if (activitydetailCall!=null&&activitydetailCall.isExecuted()){
            activitydetailCall.cancel();
        }

        if (templateCall!=null&&templateCall.isExecuted()){
            templateCall.cancel();
        }

    }

    public void handleCollect(String collectUrl,
                              int columnId, String columnName, int isCollect,
                              int newsId, String newsTitle) {
        // uid stays "0" when any step of the account chain throws, such as on a null link.
        String uid = "0";
        try {
            uid = ReaderApplication.getInstace().getAccountInfo()
                    .getMember().getUid();
        } catch (Exception e) {

        }
        NewsDetailService.getInstance().getcollect(collectUrl, uid,
                columnId, columnName, isCollect, newsId, newsTitle, new CallBackListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("Collect", "result:" + result);
                        // A blank result is passed on as null, the same value onFail sends, so the
                        // collect view handles both alike.
                        if (!StringUtils.isBlank(result)) {
                            if (null != collectView)
                                collectView.handleCollectResult(result);
                        } else {
                            if (null != collectView)
                                collectView.handleCollectResult(null);
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (null != collectView)
                            collectView.handleCollectResult(null);

                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    /**
     * userId is sent as given, while uid is taken from the account as in handleCollect.
     */
    public void checkCollection(String collectUrl, int userId,
                                int columnId, String COLUMN) {
        String uid = "0";
        try {
            uid = ReaderApplication.getInstace().getAccountInfo()
                    .getMember().getUid();
        } catch (Exception e) {

        }

        NewsDetailService.getInstance().checkcollection(collectUrl, uid, userId, columnId, COLUMN,
                new CallBackListener<String>() {
                    @Override
                    public void onSuccess(String result) {

                        // Boolean.parseBoolean gives true only for the text "true", ignoring case;
                        // anything else, null included, reports not collected.
                        collectView.checkArticleIsCollected((Boolean.parseBoolean(result)));
                    }

                    @Override
                    public void onFail(String result) {
                        collectView.checkArticleIsCollected(false);
                    }

                    @Override
                    public void onStart() {
                        if (null != collectView)
                            collectView.prepareToCollect();
                    }
                });
    }
}
