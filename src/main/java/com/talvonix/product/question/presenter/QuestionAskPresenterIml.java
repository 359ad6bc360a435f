/*
 * Submits a new question from the question detail screen. getQuestionMap builds the form fields
 * from the signed-in account and the user's input, and commintComment posts them to the address
 * from getCommintCommentUrl. It then tells the activity whether the post succeeded and hides its
 * loading indicator. initialized does nothing, so no setup is needed before posting.
 */
package com.talvonix.product.question.presenter;

import android.util.Log;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.question.ui.QuestionDetailActivity;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.HashMap;

public class QuestionAskPresenterIml implements Presenter {
    private QuestionDetailActivity commitCommentView;
    private static final String TAG = QuestionAskPresenterIml.class.getSimpleName();

    public QuestionAskPresenterIml(QuestionDetailActivity commitCommentView) {
        this.commitCommentView = commitCommentView;
    }

    /**
     * 获取上传问题服务器地址
     */
    public String getCommintCommentUrl() {
        // Appends the "ask" path to the app_global_address string resource.
        return ReaderApplication.getInstace().getResources().getString(R.string.app_global_address) + "ask";
    }

    /**
     * 组成上传问题的 HashMap
     */
    public HashMap getQuestionMap(Account account, String question, String subjectID,
                                  String deviceID, String topic) {

        HashMap map = new HashMap();
        map.put("siteID", ReaderApplication.siteid + "");
        // Without an account the user fields are left out, and the map carries only site,
        // question, subject, topic and device.
        if (account != null) {
            map.put("userID", account.getMember().getUserId());
            map.put("userName", account.getMember().getNickname());
            map.put("pic", account.getMember().getHead());
        }
        map.put("question", question);
        map.put("subjectID", subjectID);
        map.put("topic", topic);
        map.put("device", deviceID);
        return map;
    }

    @Override
    public void initialized() {
    }

    public void commintComment(HashMap map) {
       BaseService.getInstance().simplePostRequestNoHead(getCommintCommentUrl(), map, new CallBackListener<String>() {
            @Override
            public void onStart() {
                commitCommentView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // Only a body exactly equal to "true" counts as success; null or any other text is
                // reported as failure.
                if (result != null) {
                    if (result.equals("true")) {
                        commitCommentView.isCommitCommentSucess(true);
                    } else {
                        commitCommentView.isCommitCommentSucess(false);
                    }
                } else {
                    commitCommentView.isCommitCommentSucess(false);
                }
                commitCommentView.hideLoading();
                Log.i(TAG, TAG + "-commintComment-onSuccess-" + result);
            }

            @Override
            public void onFail(String error) {
                Log.i(TAG, TAG + "-commintComment-onFail-" + error);
                // On a network failure the activity is told the post failed before loading is
                // hidden, in the same order as the success path.
                commitCommentView.isCommitCommentSucess(false);
                commitCommentView.hideLoading();
            }
        });
    }
}
