/*
 * Fetches comment lists for a CommentView and turns the JSON replies into Comment objects. A
 * caller builds a URL with one of the URL methods and passes it to getHotComments,
 * getNomalComments or getReplyComments. BaseService runs the GET, and the callback parses the body
 * with strHotComentArray or strToNomalCommentHashMap. It then pushes the list, a more-data flag
 * and the last comment id to the view. Nested topDiscuss lists inside a comment are parsed
 * separately with Gson by getCommentTopDiscuss. detachView clears the view, which each callback
 * that updates the view checks for null first, and cancels the stored calls.
 */
package com.talvonix.product.comment.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.comment.view.CommentView;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.welcome.presenter.Presenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class CommentPresenterIml implements Presenter {
    private String TAG = CommentPresenterIml.class.getSimpleName();
    /**
     * Set in the constructor and set to null by detachView; after that the callbacks skip every
     * view update.
     */
    private CommentView commentView;
    /**
     * Handle of the latest hot-comments request, kept so detachView can cancel it.
     */
    private Call callHot;
    /**
     * Shared by getNomalComments and getReplyComments, so it holds whichever of those two requests
     * was started last.
     */
    private Call callNomal;

    public CommentPresenterIml(CommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void initialized() {

    }

    /**
     * 热门评论的网络请求
     *
     * @param url
     */
    public void getHotComments(String url) {
        // The returned Call is stored before the reply arrives, so detachView can cancel a request
        // that is still in flight.
        callHot = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (null != commentView) {
                    commentView.showLoading();
                }
            }

            @Override
            public void onSuccess(String strresult) {
                if (null != commentView) {
                    ArrayList<Comment> comments = strHotComentArray(strresult);
                    commentView.getHotCommentsData(comments);
                    commentView.hideLoading();
                    // Hot comments are not paged, so the flag passed is always false. The id of
                    // the last comment is still sent: ids 9, 4, 3 give "3", and an empty list
                    // gives "".
                    if (comments.size() > 0) {
                        commentView.setHasMoretData(false, comments.get(comments.size() - 1).getId() + "");
                    } else {
                        commentView.setHasMoretData(false, "");
                    }
                }

            }

            @Override
            public void onFail(String error) {
                if (null != commentView) {
                    commentView.showError(error);
                    commentView.hideLoading();
                }
            }
        });
    }

    /**
     * 一般 评论的网络请求
     *
     * @param url
     */

    public void getNomalComments(String url) {
        callNomal = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String strresult) {
                if (null != commentView) {
                    HashMap<String, Object> commentMap = strToNomalCommentHashMap(strresult);
                    // The "comments" key is absent when the reply's list was empty or parsing
                    // failed, so this can be null. The check below guards the last-id lookup.
                    ArrayList<Comment> commentList = (ArrayList<Comment>) commentMap.get("comments");
                    commentView.getNomalCommentsData(commentList);
                    // strToNomalCommentHashMap stores "hasMore" only when the reply carried
                    // totalCount and hasMore. A missing key is read as false.
                    boolean hasMore = Boolean.TRUE.equals(commentMap.get("hasMore"));
                    // Stays 0 for a null or empty list, so the view then receives "0" as the last
                    // id.
                    int lastId = 0;
                    if (commentList != null && commentList.size() > 0) {
                        lastId = commentList.get(commentList.size() - 1).getId();
                    }
                    commentView.setHasMoretData(hasMore, lastId + "");
                }

            }

            @Override
            public void onFail(String error) {
                if (null != commentView) {
                    commentView.showError(error);
                    commentView.hideLoading();
                }
            }
        });
    }

    /**
     * 回复页面 评论的网络请求
     *
     * @param url
     */
    public void getReplyComments(String url) {
        // Also stored into callNomal, replacing the handle of any normal-comments call started
        // earlier.
        callNomal = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String strresult) {
                if (null != commentView) {
                    HashMap<String, Object> commentMap = strToNomalCommentHashMap(strresult);
                    ArrayList<Comment> commentList = (ArrayList<Comment>) commentMap.get("comments");
                    commentView.getReplyCommentsData(commentList);
                    boolean hasMore = Boolean.TRUE.equals(commentMap.get("hasMore"));
                    int lastId = 0;
                    if (commentList != null && commentList.size() > 0) {
                        lastId = commentList.get(commentList.size() - 1).getId();
                    }
                    commentView.setHasMoretData(hasMore, lastId + "");
                    commentView.hideLoading();
                }

            }

            @Override
            public void onFail(String error) {
                if (null != commentView) {
                    commentView.showError(error);
                    commentView.hideLoading();
                }
            }
        });
    }

    /**
     * 热门评论的url
     *
     * @param pageId  期刊id
     * @param comType 栏目类型
     * @param userId  用户id
     * @param start   开始
     * @param number  数量
     * @param source  来源1.
     * @return
     */
    public static String getHotCommentDataUrl(int pageId, int comType, String userId, int start, int number, int source) {
        // Joins the app_global_address base with the discussHot query. For example, pageId 12,
        // comType 1, userId "u", start 0, number 10 and source 1 give base +
        // "discussHot?siteId=<siteid>&id=12&type=1&userID=u&start=0&count=10&source=1".
        StringBuffer hotCommentUrlBuffer = new StringBuffer();
        hotCommentUrlBuffer.append(ReaderApplication.getInstace().getResources().getString(R.string.app_global_address));
        hotCommentUrlBuffer.append("discussHot?");
        hotCommentUrlBuffer.append("siteId=" + ReaderApplication.siteid);
        hotCommentUrlBuffer.append("&id=" + pageId);
        hotCommentUrlBuffer.append("&type=" + comType);
        hotCommentUrlBuffer.append("&userID=" + userId);
        hotCommentUrlBuffer.append("&start=" + start);
        hotCommentUrlBuffer.append("&count=" + number);
        hotCommentUrlBuffer.append("&source=" + source);
        return hotCommentUrlBuffer.toString();
    }


    /**
     * 一般评论的url
     *
     * @param pageId  期刊id
     * @param comType 栏目类型
     * @param page    页数
     * @param source  来源1.
     * @return
     */
    public String getGeneralCommentDataUrl(int pageId, int comType, int source, int page) {
        // Same base and siteId as the hot URL, but it targets discussView and pages by page number
        // instead of start and count; page 2 appends "&page=2".
        StringBuffer hotCommentUrlBuffer = new StringBuffer();
        hotCommentUrlBuffer.append(ReaderApplication.getInstace().getResources().getString(R.string.app_global_address));
        hotCommentUrlBuffer.append("discussView?");
        hotCommentUrlBuffer.append("siteId=" + ReaderApplication.siteid);
        hotCommentUrlBuffer.append("&id=" + pageId);
        hotCommentUrlBuffer.append("&type=" + comType);
        hotCommentUrlBuffer.append("&source=" + source);
        hotCommentUrlBuffer.append("&page=" + page);
        return hotCommentUrlBuffer.toString();
    }

    /**
     * 直播评论的url
     *
     * @param pageId  期刊id
     * @param comType 栏目类型
     * @param page    页数
     * @param source  来源1.
     * @return
     */
    public String getLiveCommentDataUrl(int pageId, int comType, int source, int page) {
        StringBuffer hotCommentUrlBuffer = new StringBuffer();
        hotCommentUrlBuffer.append(ReaderApplication.getInstace().getResources().getString(R.string.app_global_address));
        // Differs from getGeneralCommentDataUrl only in the discussViewFlat path.
        hotCommentUrlBuffer.append("discussViewFlat?");
        hotCommentUrlBuffer.append("siteId=" + ReaderApplication.siteid);
        hotCommentUrlBuffer.append("&id=" + pageId);
        hotCommentUrlBuffer.append("&type=" + comType);
        hotCommentUrlBuffer.append("&source=" + source);
        hotCommentUrlBuffer.append("&page=" + page);
        return hotCommentUrlBuffer.toString();
    }


    /**
     * 楼层回复的url
     *
     * @param parentId 父节点id
     * @param page     页数
     * @param source   来源1.
     * @return
     */
    public String getReplyCommentDataUrl(int parentId, int page, int source) {
        StringBuffer hotCommentUrlBuffer = new StringBuffer();
        hotCommentUrlBuffer.append(ReaderApplication.getInstace().getResources().getString(R.string.app_global_address));
        hotCommentUrlBuffer.append("discussReply?");
        hotCommentUrlBuffer.append("siteId=" + ReaderApplication.siteid);
        // The id parameter carries parentId, the comment whose replies are requested; no type
        // parameter is sent.
        hotCommentUrlBuffer.append("&id=" + parentId);
        hotCommentUrlBuffer.append("&page=" + page);
        hotCommentUrlBuffer.append("&source=" + source);
        return hotCommentUrlBuffer.toString();
    }

    /**
     * 热门评论的字符串转json
     *
     * @param result
     * @return
     */
    public static ArrayList<Comment> strHotComentArray(String result) {
        // Null input or an empty "list" array yields an empty list. If parsing throws partway
        // through, the exception is swallowed and the comments added before it are returned.
        ArrayList<Comment> mDatas = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray();
            if (result != null) {
                JSONObject json = new JSONObject(result);
                // A missing "list" key throws and lands in the catch, giving an empty result.
                jsonArray = (JSONArray) json.get("list");
            }
            int Count = 0;
            if (jsonArray != null) {
                Count = jsonArray.length();
            }
            if (Count != 0) {
                for (int i = 0; i < Count; i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    // Each element goes through Comment's JSONObject constructor; a nested
                    // topDiscuss object is parsed separately and attached.
                    Comment comment = new Comment(jsonObject);
                    if(jsonObject.has("topDiscuss")){
                        // The whole element is passed back as a string, and getCommentTopDiscuss
                        // reads topDiscuss.list from it.
                        comment.setTopDiscuss(getCommentTopDiscuss(jsonObject.toString()));
                    }
                    mDatas.add(comment);
                }
            }
        } catch (Exception e) {
        }
        return mDatas;
    }

    /**
     * 一般的字符串转json
     *
     * @param result
     * @return
     */
    private HashMap<String, Object> strToNomalCommentHashMap(String result) {
        // The map holds "totalCount" as a String, "hasMore" as a Boolean and "comments" as
        // ArrayList<Comment>. The callers read only the last two.
        HashMap<String, Object> commentHashMap = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        try {
            if (result != null) {
                JSONObject json = new JSONObject(result);
                // json.get throws when totalCount is missing, so the catch then returns the map
                // with no keys at all.
                commentHashMap.put("totalCount", json.get("totalCount").toString());
                // Boolean.valueOf yields true only for the text "true" in any letter case; any
                // other value becomes false.
                commentHashMap.put("hasMore", Boolean.valueOf(json.get("hasMore").toString()));
                jsonArray = (JSONArray) json.get("list");
            }
            int Count = 0;
            if (jsonArray != null) {
                Count = jsonArray.length();
            }
            if (Count != 0) {
                // The list is created and stored only when there is at least one element, so an
                // empty reply leaves "comments" unset rather than holding an empty list.
                ArrayList<Comment> commentList = new ArrayList<>();
                for (int i = 0; i < Count; i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    Comment comment = new Comment(jsonObject);
                    if(jsonObject.has("topDiscuss")){
                        comment.setTopDiscuss(getCommentTopDiscuss(jsonObject.toString()));
                    }
                    commentList.add(comment);
                }
                commentHashMap.put("comments", commentList);
            }
        } catch (Exception e) {
        }
        return commentHashMap;
    }


    /**
     * Maps topDiscuss.list to Comment objects by Gson field mapping rather than by the
     * Comment(JSONObject) constructor. Any failure, such as a missing list, returns an empty list.
     */
    private static ArrayList<Comment> getCommentTopDiscuss(String result) {
        ArrayList<Comment> mDatas = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            JSONArray jsonArray = new JSONArray();
            jsonArray = json.getJSONObject("topDiscuss").getJSONArray("list");
            Type type = new TypeToken<ArrayList<Comment>>() {
            }.getType();
            mDatas = new Gson().fromJson(jsonArray.toString(), type);
        } catch (Exception e) {
        }

        return mDatas;


    }


    /**
     * Clears the view first, so callbacks arriving after cancellation make no UI calls, then
     * cancels both stored requests.
     */
    public void detachView() {
        if (null != commentView) {
            commentView = null;
        }
        if (null != callHot) {
            callHot.cancel();
        }

        if (null != callNomal) {
            callNomal.cancel();
        }
    }
}
