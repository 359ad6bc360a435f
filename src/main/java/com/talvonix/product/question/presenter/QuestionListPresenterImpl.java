/*
 * Drives a question column list. It loads pages of questions for one tag, either all questions or
 * the user's followed ones, loads the tag list, and toggles following on single questions. Each
 * page response carries the ids the user follows, and these replace the static subIDs set.
 * isFollow answers from that set, and successful follow or unfollow calls update it through
 * setFollow. Because subIDs is static and reset by each constructor, all instances share one
 * follow set. initialized, getNetData and getNextDataFromNet each set isLoadMore before loading,
 * and the callback uses it to replace or append the view's list.
 */
package com.talvonix.product.question.presenter;

import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.bean.QuestionTypeBean;
import com.talvonix.product.question.model.QuestionService;
import com.talvonix.product.question.view.QuestionColumnListView;
import com.talvonix.product.welcome.presenter.Presenter;
import com.talvonix.product.widget.FollowButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionListPresenterImpl implements Presenter {
    private String TAG = "QAPresenterImpl";
    QuestionColumnListView view;
    private ReaderApplication readApp;
    QuestionTypeBean typeTag;
    private boolean isLoadMore;
    private boolean isMyFollow;
    /**
     * Shared by all instances and the static helpers; each static method null-checks it because
     * they can run before any presenter is built.
     */
    private static Set<Integer> subIDs;
    private FollowButton folloButton;

    public QuestionListPresenterImpl(QuestionTypeBean typeTag, QuestionColumnListView qaListFragment, ReaderApplication readerApplication, boolean isMyFollow) {
        this.typeTag = typeTag;
        this.view = qaListFragment;
        this.readApp = readerApplication;
        this.isMyFollow = isMyFollow;
        // Each new presenter empties the shared follow set, which is refilled from the next page
        // response.
        subIDs = new HashSet();
    }

    @Override
    public void initialized() {
        view.showLoading();
        isLoadMore = false;
        loadNewsListData(0);
    }

    /**
     * Sets append mode before the request, because the callback reads the flag only when the
     * response arrives.
     */
    public void getNextDataFromNet(int lastDocID) {
        this.isLoadMore = true;
        loadNewsListData(lastDocID);
    }

    public void loadNewsListData(int lastDocID) {
        Account account = readApp.getAccountInfo();
        Log.i(TAG, TAG + "loadNewsListData--time");
        CallBackListener callBackListener = new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                List<QuestionListBean> list = null;
                try {
                    if (!StringUtils.isBlank(result)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<QuestionListBean.QuestionResponse>() {
                        }.getType();
                        QuestionListBean.QuestionResponse bean = gson.fromJson(result, type);
                        if (bean != null) {
                            list = bean.list;
                            // Replaces the shared follow set with the comma-separated ids from
                            // this response, on load-more pages too.
                            reloadFollow(bean.subIDs);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError("");
                }
                // A null list means a blank body or a parse failure. A parse failure hides loading
                // and shows an error; otherwise the view is left untouched.
                if (list != null) {
                    int lastID = 0;
                    // A full page of 20 is taken to mean more may exist, and lastID is set to the
                    // page size rather than a document id; the follow list never reports more.
                    // Example: 20 items in all-questions mode give setHasMoretData(true, 20), and
                    // 13 items give (false, 0).
                    if (list.size() == 20) {
                        lastID = list.size();
                        if (!isMyFollow) {
                            view.setHasMoretData(true, lastID);
                        } else {
                            view.setHasMoretData(false, lastID);
                        }
                    } else {
                        view.setHasMoretData(false, lastID);
                    }
                    Log.i(TAG, TAG + "-loadNewsListData-thisLastdocID:" + lastID);
                    Log.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                    if (isLoadMore) {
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

        // Guests are sent as user "0"; the followed-list request also sends the device id.
        String userID = "0";
        if (account != null) {
            userID = account.getMember().getUserId();
        }
        if (isMyFollow) {
            QuestionService.getInstance().loadMyFollowQuestionList(readApp.columnServer, readApp.siteid, lastDocID, 20, callBackListener, typeTag, userID, readApp.deviceId);
        } else {
            QuestionService.getInstance().loadQuestionList(readApp.columnServer, readApp.siteid, lastDocID, 20, callBackListener, typeTag, userID);
        }
    }

    //刷新
    public void getNetData() {
        // Refresh reloads from cursor 0 in replace mode; unlike initialized it does not show the
        // loading indicator, though the callback still hides it.
        isLoadMore = false;
        loadNewsListData(0);
    }

    /**
     * 加载标签
     */
    public void getTagList() {
        CallBackListener callBackListener = new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                List<QuestionTypeBean> list = null;
                try {
                    if (!StringUtils.isBlank(result)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<QuestionTypeBean>>() {
                        }.getType();
                        // The response is a bare JSON array of tags; a parse failure is only
                        // logged and the tag list is left unchanged.
                        list = gson.fromJson(result, type);

                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }

                if (list != null) {
                    view.updateTagList(list);
                }
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showError("");
            }
        };
        QuestionService.getInstance().loadQuestionTypeList(readApp.columnServer, readApp.siteid, callBackListener);
    }

    /**
     * 关注
     */
    public void followQuestion(QuestionListBean bean, Account account, FollowButton followButton) {
        final QuestionListBean question = bean;
        final FollowButton view = followButton;
        // The state before the request is kept so the callbacks can put it back. In this code 0
        // means not followed, 2 means followed, and onStart sets 1 while the request runs.
        final int state = followButton.getState();
        CallBackListener callBackListener = new CallBackListener<String>() {
            @Override
            public void onStart() {
                view.setState(1);
            }

            @Override
            public void onSuccess(String result) {

                // Only a body of exactly "true" updates the follow set and moves the button to its
                // new state; anything else restores the kept state.
                if (state == 0) {//去关注
                    if (result.equals("true")) {
                        setFollow(question, true);
                        view.setState(2);
                    } else {
                        view.setState(state);
                    }
                } else {//去取消关注
                    if (result.equals("true")) {
                        setFollow(question, false);
                        view.setState(0);
                    } else {
                        view.setState(state);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                view.setState(state);
            }
        };
        HashMap params = new HashMap();
        params.put("siteID", readApp.siteid + "");
        params.put("id", question.getFileId() + "");
        params.put("type", "3");
        params.put("longitude", "0");
        params.put("latitude", "0");
        params.put("location", "");
        // account must be non-null here, because its member id and nickname are read without a
        // check.
        params.put("userID", account.getMember().getUserId());
        params.put("userName", account.getMember().getNickname());
        params.put("device", readApp.deviceId);
        // view here is the local FollowButton, not the list view field. State 2 sends an unfollow
        // and state 0 a follow; any other state sends nothing.
        if (view.getState() == 2) {
            QuestionService.getInstance().cancleFollowQuestion(readApp.columnServer, params, callBackListener);
        } else if (view.getState() == 0) {
            QuestionService.getInstance().followQuestion(readApp.columnServer, params, callBackListener);
        }
    }

    /**
     * 设置问题关注与否
     */
    public static void setFollow(QuestionListBean bean, boolean isFollow) {
        if (subIDs == null) {
            subIDs = new HashSet();
        }
        if (isFollow) {
            // Ids are stored as Integer so add and remove match the values that reloadFollow and
            // isFollow use.
            subIDs.add(new Integer(bean.getFileId()));
        } else {
            subIDs.remove(new Integer(bean.getFileId()));
        }
    }

    public static void reloadFollow(String subIds) {
        if (subIDs == null) {
            subIDs = new HashSet();
        }
        // The set is cleared before parsing, so a blank string leaves no followed questions.
        subIDs.clear();
        if (!StringUtils.isBlank(subIds)) {
            try {
                String[] array = subIds.split(",");
                for (int i = 0; i < array.length; i++) {
                    // A non-numeric entry stops parsing, but ids added before it are kept.
                    // Example: "4,9,x,12" leaves {4, 9}.
                    subIDs.add(Integer.valueOf(array[i]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setTempBotton(FollowButton button) {
        this.folloButton = button;
    }

    /**
     * Returns false if no presenter or static helper has created the set yet; otherwise it checks
     * the autoboxed docID against the current ids.
     */
    public static boolean isFollow(int docID) {
        if (subIDs == null) {
            return false;
        }
        if (subIDs.contains(docID)) {
            return true;
        } else {
            return false;
        }
    }
}
