/*
 * Loads a news article and its page template into a detail view, and handles favourites. start
 * reads the cached app config and compares its template URL with the URL last recorded as
 * downloaded for this site. If they differ, loadContentTemplate downloads the template, records
 * the URL and then calls loadNewsDetail; if they match, the article is fetched directly. The
 * article reply is written to a per-column JS file and parsed for the view, and every view
 * callback checks that the view is still attached. handleCollect and checkCollection report their
 * results to the optional ICollectView set through setCollectView.
 */
package com.talvonix.product.newsdetail.p;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.v.ICollectView;
import com.talvonix.product.newsdetail.v.INewsDetailView;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.model.WelcomeService;

import java.io.File;
import java.io.UnsupportedEncodingException;

import retrofit2.Call;

public class NewsDetailPresenter implements INewsDetailPresenter {
    /**
     * Leaves both ids at 0, isPdf false and the views null, so subclasses or same-package code can
     * build an instance and set fields themselves.
     */
    protected NewsDetailPresenter() {
    }

    protected boolean isPdf = false;
    protected int columnID;
    protected int newsID;
    protected INewsDetailView newsDetailView;
    protected ICollectView collectView;
    /**
     * Template URL last recorded as downloaded for this site; start reads it from the cache and
     * compares it with the config's current URL.
     */
    protected String localTempUrl;
    /**
     * Both calls are kept so that detachView can cancel them when the view goes away.
     */
    protected Call templateCall;
    protected Call detailCall;
    /**
     * Stays false when the three-argument constructor is used; it is forwarded unchanged to
     * getNewsDetail.
     */
    private boolean isOffline;

    public NewsDetailPresenter(int columnId, int newsId, boolean isPdf) {
        this.columnID = columnId;
        this.newsID = newsId;
        this.isPdf = isPdf;
    }


    public NewsDetailPresenter(int columnId, int newsId, boolean isPdf,boolean isOffline) {
        this.columnID = columnId;
        this.newsID = newsId;
        this.isPdf = isPdf;
        this.isOffline=isOffline;
    }
    public void setCollectView(ICollectView collectView) {
        this.collectView = collectView;
    }


    @Override
    public void start() {
        WelcomeService welcomeService = WelcomeService.getInstance();
        // The config cache key is per app ID. If there is no entry, or it fails to parse,
        // configResponseCache stays null and start does nothing: no template check and no article
        // load.
        String appConfigResponseStr = welcomeService.mCache.getAsString("cache_config_appID_" + ReaderApplication.appID);
        ConfigResponse configResponseCache = null;

        if (appConfigResponseStr != null) {
            configResponseCache = GsonUtils.string2Object(appConfigResponseStr, ConfigResponse.class);
        }

        if (configResponseCache != null) {

            String currentTempUrl = configResponseCache.getTemplate();
            localTempUrl = welcomeService.mCache.getAsString("newsTemplateDown_siteID_" + ReaderApplication.siteid);

            if (localTempUrl == null || !currentTempUrl.equalsIgnoreCase(localTempUrl)) {
                loadContentTemplate(currentTempUrl);
            } else {
                loadNewsDetail();
            }

        }
    }

    @Override
    public void setView(INewsDetailView newsDetailView) {
        this.newsDetailView = newsDetailView;
    }

    @Override
    public void detachView() {
        if (this.newsDetailView != null) {
            this.newsDetailView = null;
        }
        // Only calls that have already been executed are cancelled. Callbacks that still arrive
        // find newsDetailView null and skip all UI work.
        if (detailCall != null && detailCall.isExecuted()) {
            detailCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
    }


    /**
     * Builds the base file name. For example, columnId 12 and newsId 345 give
     * "attId_12_newsId_345", to which loadNewsDetail appends "_articleJson.js".
     */
    public String getNewsFileName(int columnId, int newsId) {
        StringBuffer buf = new StringBuffer();
        buf.append("attId_");
        buf.append(columnId);
        buf.append("_newsId_");
        buf.append(newsId);
        return buf.toString();
    }

    public void loadNewsDetail() {
        // The returned call is stored in detailCall for cancellation; the column server, both ids,
        // isPdf and isOffline are passed straight through.
        detailCall=NewsDetailService.getInstance().getNewsDetail(ReaderApplication.getInstace().columnServer, columnID, newsID, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (newsDetailView != null) {
                    newsDetailView.setLoading(true);
                    // Clears any earlier error state before the new request shows its result.
                    newsDetailView.showError(false, null);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (newsDetailView != null) {
                    newsDetailView.showError(false, null);

                    // A null reply, an empty one or the literal text "null" in any case counts as
                    // no data, and goes to onFail so the view shows the error state.
                    if (data != null && !"".equals(data) && !"null".equalsIgnoreCase(data)) {
                        try {
                            new String(data.getBytes(), "UTF-8").trim();
                            String ArticlejsFileName = getNewsFileName(columnID, newsID);
                            String newsFileName = ArticlejsFileName + "_articleJson.js";
                            // The JS file goes under a fixed folder name followed by the column
                            // id, joined with the platform separator.
                            String articleJsFilePathTag = "FounderReader" + File.separator + columnID;

                            // ResultUtil.getData extracts the payload from the reply; the same
                            // extracted payload is written to the JS file and then parsed for
                            // refreshView.
                            NewsDetailService.getInstance().createArticleJs(ResultUtil.getData(data), ReaderApplication.getInstace(), newsFileName, articleJsFilePathTag);

                            newsDetailView.refreshView(NewsDetailResponse.objectFromData(ResultUtil.getData(data)));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    } else {
                        onFail("no value return ");
                    }
                }
            }

            @Override
            public void onFail(String data) {
                if (newsDetailView != null) {

                    // On failure loading stops, the error state is shown and the content layout is
                    // hidden.
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }
            }
        }, isPdf,isOffline);
    }


    public void loadContentTemplate(String templateUrl) {

        // Uses the raw CallBackListener, so callback data arrives as Object; the call is kept in
        // templateCall for cancellation.
        templateCall=WelcomeService.getInstance().downloadTemplateFile(templateUrl, new CallBackListener() {
            @Override
            public void onStart() {
                if (newsDetailView != null) {
                    newsDetailView.showToast("正在下载模板，请稍后");
                    newsDetailView.setLoading(true);
                    newsDetailView.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object data) {
                // The URL is recorded under the per-site key only after a successful download, so
                // a later start skips the download while the config URL stays unchanged. This runs
                // even when the view is detached.
                WelcomeService.getInstance().mCache.put("newsTemplateDown_siteID_" + ReaderApplication.siteid, templateUrl);

                // Chains the article load after the template, so the start path fetches an article
                // only once the template matches.
                loadNewsDetail();

            }

            @Override
            public void onFail(Object data) {
                if (newsDetailView != null) {
                    // On download failure the new URL is not recorded and no article is fetched.
                    newsDetailView.showToast("模板下载失败");
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }

            }
        });

    }

    /**
     * All arguments, including value, are passed unchanged to getcollect.
     */
    public void handleCollect(String userid, String userName, int columnID, String title, int newsId, int value, String url) {
        NewsDetailService.getInstance().getcollect(userid, userName, columnID, title, newsId, value, url, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {

                // A blank reply and a failure both hand null to collectView, so the view gets
                // non-null data only on a non-blank reply.
                if (!StringUtils.isBlank(data)) {
                    if (collectView != null) {
                        collectView.handleCollectResult(data);
                    }
                } else {
                    if (collectView != null) {
                        collectView.handleCollectResult(null);
                    }
                }
            }

            @Override
            public void onFail(String error) {

                if (collectView != null) {
                    collectView.handleCollectResult(null);
                }
            }
        });
    }

    public void checkCollection(String userid, String timestamp, int columnId, int newsid, String url) {
        NewsDetailService.getInstance().checkcollection(userid, timestamp, columnId, newsid, url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (collectView != null) {
                    collectView.prepareToCollect();
                }
            }

            @Override
            public void onSuccess(String data) {
                // Boolean.parseBoolean gives true only for "true" in any case. For example, "TRUE"
                // gives true, while "1" or null give false.
                collectView.checkArticleIsCollected(Boolean.parseBoolean(data));
            }

            @Override
            public void onFail(String error) {
                collectView.checkArticleIsCollected(false);
            }
        });
    }
}
