/*
 * Fetches the article from the interaction-detail endpoint instead of the news one. It keeps the
 * base template check, file naming and view state handling. Unlike the base class, it writes the
 * trimmed raw reply to the JS file and parses the untrimmed raw reply for the view, with no
 * ResultUtil extraction. isPdf and isOffline are not sent with the request. The Column passed at
 * construction supplies the column id.
 */
package com.talvonix.product.newsdetail.presenter;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.p.NewsDetailPresenter;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class InteractionDetailPresenter extends NewsDetailPresenter {

    public InteractionDetailPresenter(Column currentColumn, int newsId) {
        // The column id comes from the Column; isPdf is fixed to false and isOffline keeps its
        // default false.
        super(currentColumn.columnId, newsId, false);
        this.currentColumn = currentColumn;
    }

    Column currentColumn;

    @Override
    public void loadNewsDetail() {
        // The call is stored in the inherited detailCall, so detachView cancels it.
        detailCall = NewsDetailService.getInstance().getInteractionDetail(ReaderApplication.getInstace().columnServer, columnID, newsID, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (newsDetailView != null) {
                    newsDetailView.setLoading(true);
                    newsDetailView.showError(false, null);
                }

            }

            @Override
            public void onSuccess(String data) {
                if (newsDetailView != null) {
                    newsDetailView.showError(false, null);

                    // The same empty-reply rule as the base class applies: null, empty or "null"
                    // in any case goes to onFail.
                    if (data != null && !"".equals(data) && !"null".equalsIgnoreCase(data)) {
                        try {
                            // On Android the default charset is UTF-8, so this round trip leaves
                            // the text as it was and only trim changes it.
                            String trimmedData = new String(data.getBytes(), "UTF-8").trim();
                            String ArticlejsFileName = getNewsFileName(columnID, newsID);
                            String newsFileName = ArticlejsFileName + "_articleJson.js";
                            String articleJsFilePathTag = "FounderReader" + File.separator + columnID;

                            NewsDetailService.getInstance().createArticleJs(trimmedData, ReaderApplication.getInstace(), newsFileName, articleJsFilePathTag);

                            // The view parses the raw, untrimmed reply, while the file gets the
                            // trimmed one.
                            newsDetailView.refreshView(NewsDetailResponse.objectFromData(data));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    } else {
                        onFail("no value return ");
                    }
                }
            }

            @Override
            public void onFail(String error) {
                if (newsDetailView != null) {
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }
            }
        });
    }

}
