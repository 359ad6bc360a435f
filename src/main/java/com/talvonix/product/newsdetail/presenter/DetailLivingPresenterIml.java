/*
 * Presents a live broadcast's detail. initialized starts a shared timer that polls the live
 * endpoint every 10 seconds for the newest 20 entries, and requests comment and like counts.
 * getLivingDataIml loads a page on demand. Both replies are parsed into LivingResponse, each video
 * gets its current status copied from the reply's "currentStatus" object, and the result is posted
 * on EventBus. The on-demand reply also goes to the view, while a poll reply only makes the view
 * show a new-data notice when the newest entry changes. Polling ends when a reply's status is not
 * 1, and stopGetNewData clears the shared timer.
 */
package com.talvonix.product.newsdetail.presenter;

import android.util.Log;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.bean.EventMessage;
import com.talvonix.product.home.bean.LiveDetailMessage;
import com.talvonix.product.newsdetail.bean.CountsBean;
import com.talvonix.product.newsdetail.bean.LivingResponse;
import com.talvonix.product.newsdetail.fragments.DetailLivingFragment;
import com.talvonix.product.newsdetail.model.LivingDetailService;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.view.DetailLivingView;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailLivingPresenterIml implements Presenter {
    private static final String TAG = "DetailLivingPresenterIml";
    private DetailLivingView detailLivingView;
    /**
     * index and liveId go into every live URL; newid is used only for the count request.
     */
    private final String index,liveId;
    private final int newid;

    /**
     * Delay and period of the poll in milliseconds, so the first query runs 10 s after initialized
     * and then every 10 s.
     */
    private final int FREASH_TIME = 10000;
    /**
     * Static, so all instances share them. A second presenter finds mTimer set and starts no new
     * poll, and the running task keeps the first instance's index, liveId and listener.
     */
    public static TimerTask mNewdataTask;
    public static Timer mTimer;
    /**
     * Stays -1 until a reply arrives; only status 1 keeps polling alive.
     */
    private int livingStatus = -1;

    public DetailLivingPresenterIml(DetailLivingView detailLivingView,
                                    String index,String id,int newid) {
        this.detailLivingView = detailLivingView;
        this.index = index;
        this.liveId=id;
        this.newid= newid;
    }

    @Override
    public void initialized() {
        Log.i(TAG, "initialized()");
        // The task is created only when no timer exists, and the next check uses the same
        // condition, so task and timer are always created and scheduled together.
        if (mTimer == null) {
            mNewdataTask = new TimerTask() {
                @Override
                public void run() {
                    Log.i(TAG, "查询是否有新消息");
                    // Every poll asks for the newest page: start 0, count 20, zero coordinates and
                    // lastFileId 0.
                    LivingDetailService.getInstance().getLivingData(getLivingDetailUrl(index,liveId,0,20,0d,0d,0), hasNewDataListener);
                }
            };
        }
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(mNewdataTask, FREASH_TIME, FREASH_TIME);
        }
        // Counts arrive in countListener, which posts them on EventBus rather than to the view.
        NewsDetailService.getInstance().getArticleCount(newid,0,countListener);
    }

    /**
     * 加载直播详情数据
     */
    public void getLivingDataIml(int start, int count, double la, double lo, int firstFileId) {

        LivingDetailService.getInstance().getLivingData(getLivingDetailUrl(index,liveId,start,count,la,lo,firstFileId), getDataListener);
    }
    /**
     * Builds the query after the app_global_address resource plus "liveView?". For example, index
     * "a", id "7", start 0, count 20, firstFileId 0 and coordinates 0 give
     * "index=a&id=7&start=0&count=20&lastFileId=0&la=0.0&lo=0.0"; firstFileId is sent as
     * lastFileId.
     */
    private String getLivingDetailUrl(String index,String liveID,int start,int count,double la,double lo,int firstFileId){
        StringBuffer buf = new StringBuffer();
        buf.append("index=").append(index);
        buf.append("&id=").append(liveID);
        buf.append("&start=").append(start);
        buf.append("&count=").append(count);
        buf.append("&lastFileId=").append(firstFileId);
        buf.append("&la=").append(la);
        buf.append("&lo=").append(lo);
        return ReaderApplication.getInstace().getResources()
                .getString(R.string.app_global_address)+"liveView?"+buf.toString();

    }

    /**
     * Nulls both static fields after cancelling them, so a later initialized can build and
     * schedule a fresh poll.
     */
    public void stopGetNewData(){
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mNewdataTask != null) {
            mNewdataTask.cancel();
            mNewdataTask = null;
        }
    }
    /**
     * 获取数据的回调
     */
    CallBackListener<String> getDataListener = new CallBackListener<String>() {
        @Override
        public void onStart() {
            detailLivingView.showLoading();
        }

        @Override
        public void onSuccess(String data) {
            Log.i("DetailLivingPl", "-DetailLivingPl-onSuccess-" + data);
            // A null reply, an empty one or exactly "null" gets showException; hideLoading runs
            // after either branch.
            if(data!=null&&!data.equals("")&&!data.equals("null")){
                LivingResponse livingResponse1 = LivingResponse.objectFromData(data);

                if (livingResponse1 != null && livingResponse1.getMain() != null) {
                    livingStatus = livingResponse1.getMain().getStatus();
                    // A status other than 1 cancels the task and timer, but leaves the static
                    // fields set, so initialized starts no new poll until stopGetNewData clears
                    // them.
                    if (livingStatus != 1) {
                        if (mNewdataTask != null) {
                            mNewdataTask.cancel();
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                    }
                    // For each video the raw reply is parsed again, and the value keyed by its
                    // stream id is copied on. For example, streamId "s1" with currentStatus
                    // {"s1":"120"} sets "120". A missing key throws JSONException, which is
                    // logged, and the loop goes on.
                    if (livingResponse1.getMain().getConfig().getVideos() != null) {
                        List<LivingResponse.VideoEntity> videos = livingResponse1.getMain().getConfig().getVideos();
                        if (videos.size() > 0) {
                            for (int i = 0; i < videos.size(); i++) {
                                try {
                                    JSONObject jsonObj = new JSONObject(data);
                                    if (jsonObj.has("currentStatus")) {
                                        JSONObject acountObject = jsonObj
                                                .getJSONObject("currentStatus");

                                        String onCardNum = acountObject
                                                .getString(videos.get(i)
                                                        .getStreamId());
                                        livingResponse1.getMain().getConfig().getVideos().get(i)
                                                .setCurrentStatus(onCardNum);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                    // Subscribers get the response before the view does.
                    EventBus.getDefault().post(new LiveDetailMessage(livingResponse1));
                }
                // Called whenever the reply text passed the check, even if parsing returned null,
                // so the view must accept null.
                detailLivingView.getLivingData(livingResponse1);
            }else{
                detailLivingView.showException("没有请求到数据");
            }


            detailLivingView.hideLoading();

        }

        @Override
        public void onFail(String error) {
            detailLivingView.showError("请求错误");
            detailLivingView.hideLoading();
        }
    };
    /**
     * 是否有新数据
     */
    CallBackListener<String> hasNewDataListener = new CallBackListener<String>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String data) {
            // An empty reply, a null reply and a failure all do nothing, so polling simply
            // continues on the next tick.
            if(data!=null&&!data.equals("")){
                LivingResponse livingResponse = LivingResponse.objectFromData(data);

                if (livingResponse != null && livingResponse.getMain() != null) {
                    livingStatus = livingResponse.getMain().getStatus();
                    if (livingStatus != 1) {
                        if (mNewdataTask != null) {
                            mNewdataTask.cancel();
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                    }

                    if (livingResponse.getMain().getConfig().getVideos() != null) {
                        List<LivingResponse.VideoEntity> videos = livingResponse.getMain().getConfig().getVideos();
                        if (videos.size() > 0) {
                            for (int i = 0; i < videos.size(); i++) {
                                try {
                                    JSONObject jsonObj = new JSONObject(data);
                                    if (jsonObj.has("currentStatus")) {
                                        JSONObject acountObject = jsonObj
                                                .getJSONObject("currentStatus");

                                        String onCardNum = acountObject
                                                .getString(videos.get(i).getStreamId());
                                        livingResponse.getMain().getConfig().getVideos().get(i).setCurrentStatus(onCardNum);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                    EventBus.getDefault().post(new LiveDetailMessage(livingResponse));

                    // The notice needs a non-empty list, a newest fileId that differs from the
                    // fragment's static firstFileId, and a firstFileId that is not 0. For example,
                    // 105 against 108 notifies, while a firstFileId of 0 never does.
                    if (livingResponse.getList() != null && livingResponse.getList().size() > 0 && livingResponse.getList().get(0).getFileId() != DetailLivingFragment.firstFileId && DetailLivingFragment.firstFileId != 0) {
                        detailLivingView.noticeNewData();
                    }
                }
            }

        }

        @Override
        public void onFail(String error) {

        }
    };


    /*获取评论和点赞数量*/

    CallBackListener<String> countListener = new CallBackListener<String>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String data) {
            if(data!=null&&!data.equals("")){
                // Parsed counts go out as a CountsMessage; empty replies and failures are dropped.
                CountsBean countsBean = GsonUtils.string2Object(data, CountsBean.class);
                EventBus.getDefault().post(new EventMessage.CountsMessage(countsBean));
            }

        }

        @Override
        public void onFail(String error) {

        }

    };

}
