/*
 * Fetches a book detail response asynchronously through Retrofit and hands it to a
 * CallBackListener as a string. One lazily created instance holds an ACache built from the
 * application context. loadBookDetail notifies the listener's start, enqueues the call, and then
 * reports success or failure from the Retrofit callback thread.
 */
package com.talvonix.product.book.presenter;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.ApiNewsList;
import com.talvonix.product.home.model.NewsListService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookService {

    /**
     * Volatile so that a thread reading a non-null instance also sees it fully constructed, which
     * the double-checked getInstance depends on.
     */
    private static volatile BookService instance;

    public ACache mCache;

    private BookService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static BookService getInstance() {
        // The outer null test skips locking once the instance exists; the inner test stops two
        // threads that both passed the outer test from each building one.
        if (instance == null) {
            synchronized (NewsListService.class) {
                if (instance == null) {
                    instance = new BookService();
                }
            }
        }

        return instance;
    }

    public  void loadBookDetail(String targetUrl, final CallBackListener callBackListener, final boolean needCache) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }

        if (callBackListener != null) {
            callBackListener.onStart();
        }

        ApiNewsList service = ApiNewsList.getInstance();

        Call call = service.getNewsList(targetUrl);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // A null or unsuccessful response is reported as a failure with a null message,
                // and the method returns so success is never also delivered.
                if (response == null || !response.isSuccess()) {
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }

                    return;
                }

                // The body is forwarded through toString; a successful response with a null body
                // calls neither onSuccess nor onFail.
                if (response.body() != null && response.body().toString() != null && callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport errors are reported like a bad response, as onFail(null), and the
                // throwable is not passed on.
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

}
