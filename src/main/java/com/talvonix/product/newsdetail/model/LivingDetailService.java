/*
 * Fetches raw response bodies for the live-room and article detail screens through ApiNewsDetail
 * and passes them to a CallBackListener. Both request methods run the same sequence. First onStart
 * is called synchronously. Then the retrofit Call is enqueued, and later one of onSuccess (with
 * the body's toString()) or onFail is delivered. Unsuccessful HTTP responses and empty bodies
 * report the fixed text "error", while transport failures report the Throwable's text.
 */
package com.talvonix.product.newsdetail.model;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivingDetailService {

    public ACache mCache=ACache.get(ReaderApplication.applicationContext);
    private static volatile LivingDetailService instance=null;
    private LivingDetailService(){
        super();
    }

    /**
     * Returns the shared instance, creating it on first use inside a synchronized block. The
     * volatile field means other threads see the instance only after its construction has
     * finished.
     */
    public static LivingDetailService getInstance(){
        if(instance==null){
            synchronized (NewsDetailService.class){
                if(instance==null){
                    instance=new LivingDetailService();
                }
            }
        }
        return instance;
    }


    /*
    * 获取稿件、直播间数据
    * */
    public void getLivingData(String url, final CallBackListener callBackListener) {
        // onStart fires on the caller's thread before the request is queued, so a loading state is
        // shown before any result can arrive.
        if(callBackListener!=null){
            callBackListener.onStart();
        }
        // The url is used exactly as given, and ApiNewsDetail's detail endpoint is reused to load
        // the live-room data.
        Call articleCall= ApiNewsDetail.getInstance().getNewsDetail(url);
        articleCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null response and a non-success HTTP status both end in onFail("error"), the
                // same as an empty body.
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
                // Network or conversion errors pass the Throwable's toString(), so the caller can
                // show or log the cause.
                if(callBackListener!=null){
                    callBackListener.onFail(t.toString());
                }
            }
        });

    }

    /*
* 获取稿件、直播间状态
* */
    public void getLiveStatus(String url, final CallBackListener callBackListener) {
        // Follows the same flow as getLivingData. Only the caller's url differs, so status checks
        // and full data loads go through identical handling.
        if(callBackListener!=null){
            callBackListener.onStart();
        }
        Call articleCall= ApiNewsDetail.getInstance().getNewsDetail(url);
        articleCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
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
