/*
 * Loads the answers to one question page by page for a list fragment, using the hot or the newest
 * answer feed depending on mode. initialized and getNextDataFromNet both go through
 * loadNewsListData, and each sets isLoadMore first so the shared callback knows whether to replace
 * or append the list. The callback parses the JSON response, posts the answer count on the default
 * EventBus, and keeps the last answer's id as the cursor for the next page.
 */
package com.talvonix.product.question.presenter;

import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.question.bean.QuestionAnwserBean;
import com.talvonix.product.question.model.QuestionService;
import com.talvonix.product.question.ui.QAListFragment;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QAPresenterImpl implements Presenter {
    private String TAG = "QAPresenterImpl";
    QAListFragment view;

    private int countAnswer;

    private ReaderApplication readApp;
    /**
     * Paging cursor: set to the requested lastDocID, then replaced by the last received answer's
     * id whenever a page is non-empty.
     */
    private int thisLastdocID;
    /**
     * Read later by the asynchronous callback to choose append or replace, so it is set before
     * each request goes out.
     */
    private boolean isLoadMore;
    int questionId;
    int mode;

    public QAPresenterImpl(int questionId, int mode, QAListFragment qaListFragment, ReaderApplication readerApplication) {
        this.questionId = questionId;
        this.mode = mode;
        this.view = qaListFragment;
        this.readApp = readerApplication;
    }

    @Override
    public void initialized() {
        view.showLoading();
        isLoadMore = false;
        // Cursor 0 asks for the first page.
        loadNewsListData(0, 0, 0);
    }

    public void getNextDataFromNet(int lastDocID, int requestCount) {
        isLoadMore = true;
        loadNewsListData(0, lastDocID, requestCount);
    }

    public void loadNewsListData(int type, int lastDocID, int count) {
        Log.i(TAG, TAG + "loadNewsListData--time");
        thisLastdocID = lastDocID;
        CallBackListener callBackListener = new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                List<QuestionAnwserBean> list = null;
                try {
                    if (!StringUtils.isBlank(result)) {
                        Gson gson = new Gson();
                        QuestionAnwserBean.QuestionAnwserResponse bean = gson.fromJson(result, QuestionAnwserBean.QuestionAnwserResponse.class);
                        if (bean != null) {
                            countAnswer = bean.countAnswer;
                            list = bean.list;
                            // Publishes the total answer count and bean.main to subscribers; it is
                            // posted even when the response carries no list.
                            EventBus.getDefault().post(new MessageEvent.AnwserCountEvent(countAnswer, bean.main));
                        }
                    }
                } catch (Exception e) {
                    // When parsing fails, list stays null, so loading is hidden and an error is
                    // shown here.
                    view.hideLoading();
                    view.showError("");
                    Log.i(TAG, e.getMessage());
                    e.printStackTrace();
                }

                if (list != null) {
                    int listSize = list.size();
                    if (listSize > 0) {
                        // Example: if a page's last answer has id 57, the cursor becomes 57 and
                        // the view is told more may follow; an empty page reports no more data and
                        // keeps the requested cursor.
                        QuestionAnwserBean bean = list.get(listSize - 1);
                        thisLastdocID = bean.getFiledId();
                        view.setHasMoretData(true, thisLastdocID);
                    } else {
                        view.setHasMoretData(false, thisLastdocID);
                    }
                    Log.i(TAG, TAG + "-loadNewsListData-thisLastdocID:" + thisLastdocID);
                    Log.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                    if (isLoadMore) {
                        // Load-more pages are appended without hiding loading here, since only
                        // initialized shows the indicator.
                        view.getNextData(list);
                    } else {
                        view.getNewData(list);
                        view.hideLoading();
                    }
                }

            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showError("");
            }
        };
        // Mode 0 selects the hot answer feed and any other value the newest; both ask for 20 items
        // after lastDocID.
        if (mode == 0) {
            QuestionService.getInstance().loadHotQuestionAnwser(readApp.columnServer, readApp.siteid, questionId, lastDocID, 20, callBackListener);
        } else {
            QuestionService.getInstance().loadNewQuestionAnwser(readApp.columnServer, readApp.siteid, questionId, lastDocID, 20, callBackListener);
        }
    }
}
