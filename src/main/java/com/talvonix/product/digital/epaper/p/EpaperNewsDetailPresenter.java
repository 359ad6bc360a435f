/*
 * Loads one e-paper article into an INewsDetailView. start reads a per-site cache flag that marks
 * the article template as already downloaded. If the flag is set, it fetches the article at once.
 * Otherwise it reads the cached app config, downloads the template from the config's URI, stores
 * the flag, and then fetches the article. A fetched article's JSON is written to a script file
 * keyed by column and news id, then parsed into EpaperNewsDetailResponse and passed to
 * refreshView. Both requests are kept so detachView can cancel them, and every callback checks the
 * view for null because it may be detached mid-request.
 */
package com.talvonix.product.digital.epaper.p;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.epaper.bean.EpaperNewsDetailResponse;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.p.INewsDetailPresenter;
import com.talvonix.product.newsdetail.v.INewsDetailView;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.model.WelcomeService;

import java.io.File;
import java.io.UnsupportedEncodingException;

import retrofit2.Call;

public class EpaperNewsDetailPresenter implements INewsDetailPresenter {
    private INewsDetailView newsDetailView;
    /**
     * Raw cache value for the template flag. Only the text "true", in any case, counts as
     * downloaded.
     */
    private String isTemplateDown;
    private int columnID;
    private Call templateCall;
    private Call detailCall;
    private int newsID;

    /**
     * Hidden, so every instance is built with a column id and a news id.
     */
    private EpaperNewsDetailPresenter() {
    }

    public EpaperNewsDetailPresenter(int columnID, int newsID) {
        this.columnID = columnID;
        this.newsID = newsID;
    }

    @Override
    public void start() {
        isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown_siteID_" + ReaderApplication.siteid);
        // Calling equalsIgnoreCase on the literal means a missing cache entry (null) simply takes
        // the download branch.
        if ("true".equalsIgnoreCase(isTemplateDown)) {
            loadNewsDetail();
        } else {
            ConfigResponse config = null;
            String s = WelcomeService.getInstance().mCache.getAsString("cache_config_appID_" + ReaderApplication.appID);
            // Config is parsed only when cached. If there is no cached config, no template URI is
            // available, so the view goes straight to the error state.
            if (s != null)
                config = GsonUtils.string2Object(s, ConfigResponse.class);
            if (config != null) {
                loadContentTemplate(config.getTemplate());
            } else if (newsDetailView != null) {
                newsDetailView.setLoading(false);
                newsDetailView.showError(true, null);
                newsDetailView.showContentLayout(false);
            }
        }
    }

    public void loadNewsDetail() {
        // The callback is typed for a raw String body, which is checked before parsing.
        detailCall = EpaperService.getInstance().getEpaperNewsDetail(ReaderApplication.getInstace().columnServer, columnID, newsID, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (null != newsDetailView) {
                    newsDetailView.setLoading(true);
                    newsDetailView.showError(false, null);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (newsDetailView != null) {
                    newsDetailView.showError(false, null);
                    // Treats a null body, an empty body, the text "null", and any two-character
                    // body such as "{}" or "[]" as an empty answer.
                    if (s == null || "".equals(s) || "null".equalsIgnoreCase(s) || s.length() == 2) {
                        // Calls the same failure handler used for request errors, so the view
                        // shows the same error layout.
                        onFail("no value return ");
                        return;
                    }
                    try {
                        // Turns the body into bytes with the platform default charset and decodes
                        // them again as UTF-8, then trims the result before it is written out.
                        String json = new String(s.getBytes(), "UTF-8");
                        json = json.trim();
                        // For columnID 12 and newsID 345, this gives the file
                        // "attId_12_newsId_345_articleJson.js" in a folder named after the column
                        // id.
                        String newsJsFileName = getNewsFileName(columnID, newsID);
                        String jsPath = "FounderReader" + File.separator + columnID;
                        String js = newsJsFileName
                                + "_articleJson" + ".js";
                        // The script file is written before refreshView is called. refreshView
                        // receives a bean parsed from the untrimmed original string.
                        NewsDetailService.getInstance().createArticleJs(json, ReaderApplication.getInstace(), js,
                                jsPath);
                        newsDetailView.refreshView(EpaperNewsDetailResponse.objectFromData(s));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String errroMsg) {
                if (newsDetailView != null) {
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }
            }
        });

    }

    @Override
    public void setView(INewsDetailView view) {

        this.newsDetailView = view;

    }

    @Override
    public void detachView() {
        if (newsDetailView != null) {
            newsDetailView = null;
        }
        // Only calls that have started executing are cancelled.
        if (detailCall != null && detailCall.isExecuted()) {
            detailCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
    }

    /**
     * Builds "attId_<newsSourceId>_newsId_<detailId>", for example attId_7_newsId_90.
     */
    public String getNewsFileName(int newsSourceId, int detailId) {
        StringBuffer sb = new StringBuffer();
        sb.append("attId_");
        sb.append(newsSourceId);
        sb.append("_newsId_");
        sb.append(detailId);
        return sb.toString();
    }

    public void loadContentTemplate(String uri) {
        // Uses the raw listener type, so success and failure receive plain Objects.
        templateCall = WelcomeService.getInstance().downloadTemplateFile(uri, new CallBackListener() {
            @Override
            public void onStart() {
                if (newsDetailView != null) {
                    newsDetailView.showToast("正在下载模板，请稍后");
                    newsDetailView.setLoading(true);
                    newsDetailView.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object o) {
                // The flag is stored before the article is loaded, so later start calls for this
                // site skip the download. The view is not checked here because loadNewsDetail's
                // callbacks check it.
                WelcomeService.getInstance().mCache.put("newsTemplateDown_siteID_" + ReaderApplication.siteid, "true");
                loadNewsDetail();
            }

            @Override
            public void onFail(Object o) {
                if (newsDetailView != null) {
                    newsDetailView.showToast("模板下载失败");
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }
            }
        });
    }
}
