/*
 * Presenter for a video news detail page. start sends two independent requests: the article
 * detail, and a hot-comment list. The detail callback, built once in the constructor, extracts the
 * first video URL, keeps only type-2 related items for the recommendation list, then hands the URL
 * and the parsed detail to the view. Both callbacks call hideLoading, so the loading state ends
 * with whichever response arrives first.
 */
package com.talvonix.product.newsdetail.presenter;

import com.talvonix.product.util.ResultUtil;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.comment.presenter.CommentPresenterIml;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;
import com.talvonix.product.newsdetail.bean.VideoRecommendBean;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.p.IVideoPresenter;
import com.talvonix.product.newsdetail.view.DetailVideoView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VideoPresenterImpl implements IVideoPresenter {

    private final String TAG = "VideoPresenterImpl";
    /**
     * Used both for the detail request and for building the hot-comment URL.
     */
    private int newsId;


    DetailVideoView mView;
    private ReaderApplication readApp;
    private final int columnID;
    /**
     * Created once in the constructor and reused by every start call.
     */
    private CallBackListener detailCallBackListener;
    private CallBackListener commentCallBackListener;

    public VideoPresenterImpl(DetailVideoView view, int newsId, ReaderApplication readApp, int columnID) {
        this.mView = view;
        this.newsId = newsId;
        this.readApp = readApp;
        this.columnID = columnID;
        detailCallBackListener = new CallBackListener<String>() {

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Everything after this point, including NewsDetailResponse parsing, works on
                    // the text returned by ResultUtil.getData, not on the raw response.
                    result = ResultUtil.getData(result);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // Stays null unless videos[0].videoarray[0].videoUrl exists. Only the first
                    // video and its first entry are read. For example,
                    // {"videos":[{"videoarray":[]}]} leaves it null, and loadVideo then receives
                    // null.
                    String videoUrl = null;
                    if (jsonObject.containsKey("videos")) {
                        JSONArray videosArray = jsonObject.getJSONArray("videos");
                        if (videosArray.size() > 0) {
                            JSONObject videosObject = videosArray.getJSONObject(0);
                            if (videosObject.containsKey("videoarray")) {
                                JSONArray videouArray = videosObject.getJSONArray("videoarray");
                                if (videouArray.size() > 0) {
                                    JSONObject videouObject = videouArray.getJSONObject(0);
                                    if (videouObject.containsKey("videoUrl")) {
                                        videoUrl = videouObject.getString("videoUrl");
                                    }
                                }
                            }
                        }
                    }
                    // The recommendation list is set only when "related" is present. Its items are
                    // decoded with Gson and then filtered.
                    if (jsonObject.containsKey("related")) {
                        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<VideoRecommendBean>>() {
                        }.getType();
                        String related = jsonObject.getString("related");
                        List<VideoRecommendBean> vrb  = new Gson().fromJson(related, listType);
                        List<VideoRecommendBean> vrb_list = getVideoRecommend(vrb);
                        mView.setRecommendListData(vrb_list);
                    }
                    genTestComment();
                    // An exception at any step skips the remaining steps and is logged. The
                    // view then gets showError instead of the later data.
                    mView.hideLoading();
                    mView.loadVideo(videoUrl);
                    mView.setDetailData(NewsDetailResponse.objectFromData(result));
                } catch (Exception e) {
                    // Logs only a non-empty message. showError receives e.toString(), the
                    // exception class name followed by its message.
                    if (!TextUtils.isEmpty(e.getMessage()))Log.e(TAG, e.getMessage());
                    mView.hideLoading();
                    mView.showError(e.toString());
                }

            }

            @Override
            public void onFail(String error) {
                // Uses the view passed to the constructor, not mView. After setView replaces
                // mView, a failed detail request still reports to the original view.
                view.hideLoading();
                view.showError(error);
            }
        };
    }

    /**
     * 筛选列表类型
     */
    private List<VideoRecommendBean> getVideoRecommend(List<VideoRecommendBean> list) {
        // Keeps items whose articleType is 2, in their original order. For example, types
        // [1,2,2,3] give two items, and an empty input gives an empty list.
        List<VideoRecommendBean> recommendBeens = new ArrayList<>();
        for (VideoRecommendBean videoRecommendBean : list) {
            if (videoRecommendBean.articleType == 2) {
                recommendBeens.add(videoRecommendBean);
            }
        }
        return recommendBeens;
    }

    //测试数据
    private List<Comment> genTestComment() {
        // Holds seven references to one Comment object, so a change to any entry shows in all
        // seven.
        List<Comment> commentList = new ArrayList();
        Comment comment = new Comment();
        comment.id = 1;
        comment.setContent("我是评论内容！！");
        commentList.add(comment);
        commentList.add(comment);
        commentList.add(comment);
        commentList.add(comment);
        commentList.add(comment);
        commentList.add(comment);
        commentList.add(comment);
        return commentList;
    }

    private Call detailCall;
    private Call callHot;

    @Override
    public void start() {
        // The returned Call is kept in detailCall. The column server comes from the application
        // singleton, while the member id below comes from readApp.
        detailCall = NewsDetailService.getInstance().getNewsDetail(ReaderApplication.getInstace().columnServer,columnID,newsId,detailCallBackListener);
        // "0" is sent when no user is logged in. Otherwise the logged-in member's uid is used.
        String memberId = "0";
        if (ReaderApplication.isLogins) {
            memberId = readApp.getAccountInfo().getMember().getUid();
        }
        String urlHot = CommentPresenterIml.getHotCommentDataUrl(newsId, 0,memberId,0, 3, 0);
        getHotComments(urlHot);
    }

    @Override
    public void detachView() {
    }

    @Override
    public void setView(DetailVideoView detailVideoView) {
        // Both callbacks read the mView field when they run, so detail success and hot-comment
        // results go to this new view.
        this.mView = detailVideoView;
    }

    public void getHotComments(String url) {
        // 获取热门评论列表
        callHot= BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // When mView is null, the hot-comment result is dropped.
                if (mView != null) {
                    // Parsed by CommentPresenterIml.strHotComentArray. This callback also hides
                    // the loading state, regardless of the detail request.
                    ArrayList<Comment> commentList = CommentPresenterIml.strHotComentArray(result);
                    mView.setCommentListData(commentList);
                    mView.hideLoading();
                }
            }

            @Override
            public void onFail(String error) {
                mView.hideLoading();
                mView.showError(error);
            }
        });
    }



}
