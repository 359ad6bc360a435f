/*
 * Fetches raw response bodies for article, live-room and video detail screens by url and reports
 * them to a CallBackListener. The request method calls onStart, enqueues a retrofit Call obtained
 * from ApiNewsDetail, and later delivers either onSuccess with the body's toString() or onFail.
 */
package com.talvonix.product.newsdetail.model;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDetailService {

    public ACache mCache=ACache.get(ReaderApplication.applicationContext);
    private static volatile VideoDetailService instance=null;
    private VideoDetailService(){
        super();
    }

    /**
     * Double-checked creation under this class's lock; the volatile field keeps threads from
     * seeing a half-built instance.
     */
    public static VideoDetailService getInstance(){
        if(instance==null){
            synchronized (VideoDetailService.class){
                if(instance==null){
                    instance=new VideoDetailService();
                }
            }
        }
        return instance;
    }

    /*
    * 获取稿件、直播间、视频数据
    * */
    public void getData(String url, final CallBackListener callBackListener) {
        if(callBackListener!=null){
            callBackListener.onStart();
        }
        // The Call is not returned, so callers cannot cancel this request.
        Call newsCall= ApiNewsDetail.getInstance().getNewsDetail(url);
        newsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Null responses, non-success statuses and empty bodies all report "error";
                // transport failures report the Throwable's text instead.
                if (response != null&&response.isSuccess()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if(callBackListener!=null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener!=null){
                            callBackListener.onFail("error");
                        }
                    }
                }else{
                    if(callBackListener!=null){
                        callBackListener.onFail("error");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });
    }
}
