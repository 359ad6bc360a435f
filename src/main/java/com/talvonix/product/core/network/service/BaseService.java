/*
 * Singleton that sends HTTP requests through a Retrofit BaseApiInterface and reports each outcome
 * to a CallBackListener. Every request method calls onStart first, re-creates the API client if
 * the field is null, enqueues the call asynchronously, then maps the response to onSuccess with
 * the body text or onFail with a message. The GET, download and upload methods also store their
 * Call in callHashMap keyed by URL, which cancleRequest looks up; the POST methods only return
 * theirs. The single-file upload first shrinks images to at most 128 pixels on the longer side.
 */
package com.talvonix.product.core.network.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.network.api.ApiGenerator;
import com.talvonix.product.core.network.api.BaseApiInterface;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  okHttp网络请求服务类
 *
 */
public class BaseService {
    /**
     * volatile makes the instance written inside the synchronized block visible, fully
     * constructed, to threads taking the unlocked fast path in getInstance().
     */
    private static volatile BaseService instance;
    /**
     * Maps a URL to the last Call recorded for it; a second request to the same URL overwrites the
     * first, so only the newest can be cancelled by URL.
     */
    private HashMap<String, Call> callHashMap = new HashMap<>();
    public ACache mCache = null;
    /**
     * Points at callHashMap, which the field above keeps strongly reachable, so this reference
     * stays set for as long as the service exists.
     */
    private WeakReference<HashMap<String, Call>> mapWeakReference = null;
    BaseApiInterface baseApiInterface = null;
    /**
     * Runs once, from getInstance(); because it creates the API client here, the null checks in
     * the request methods only matter if the package-visible field is later cleared.
     */
    private BaseService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        mapWeakReference = new WeakReference<>(callHashMap);
    }

    public static BaseService getInstance() {
        if (instance == null) {                                 //双重校验锁，如果为空在创建，这样避免了重复实例化锁的代价
            synchronized (BaseService.class) {
                if (instance == null) {
                    instance = new BaseService();
                }
            }
        }
        return instance;
    }

    public Call simpleGetRequest(final String nonHeadUrl, final CallBackListener callBackListener) {
        // onStart runs synchronously on the caller's thread before anything is sent; onSuccess or
        // onFail comes later from the Retrofit callback.
        if(callBackListener != null){
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        Call call = baseApiInterface.simpleGetMethod(nonHeadUrl);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response != null && response.isSuccess()){                   //响应成功
                    // isBlank plus the case-insensitive "null" test mean a body of "", "  " or
                    // "NULL" is treated as no value and reported through onFail with the error
                    // body appended.
                    if(response.body() != null && !StringUtils.isBlank(response.body().toString()) && !"null".equalsIgnoreCase(response.body().toString() )){
                        if(callBackListener != null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener != null){
                            callBackListener.onFail("no return value : " + response.errorBody());
                        }
                    }
                }else{              //响应失败
                    if(callBackListener != null){
                        // Reached when isSuccess() is false; the error body's text becomes the
                        // failure message.
                        callBackListener.onFail(response.errorBody().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener != null){
                    callBackListener.onFail(t.toString());
                }

            }
        });
        // Recorded under the exact URL string, which is the key cancleRequest must be given.
        callHashMap.put(nonHeadUrl, call);
        return call;
    }

    /**
     *  POST请求，任何参数
     */
    public Call simplePostRequest(final String nonHeadUrl, HashMap map, final CallBackListener callBackListener) {
        if(callBackListener != null){
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        Call call = baseApiInterface.customPostMethod(nonHeadUrl, map);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response != null && response.isSuccess()){        //调用有响应
                    if(response.body() != null && response.body().toString() != null){
                        if(callBackListener != null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener != null){
                            callBackListener.onFail("no return value : " + response.errorBody().toString());
                        }
                    }
                }else{      //调用无响应
                    if(callBackListener != null){
                        callBackListener.onFail("no return value : " + response.errorBody().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener != null){
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return call;
    }

    /**
     *  POST请求，任何参数
     */
    public Call simplePostRequestNoHead(final String nonHeadUrl, HashMap map, final CallBackListener callBackListener) {
        if(callBackListener != null){
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        Call call = baseApiInterface.customPostMethodNoHead(nonHeadUrl, map);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response != null && response.isSuccess()){
                    if(response.body() != null && response.body().toString() != null){
                        if(callBackListener != null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener != null){
                            callBackListener.onFail("no return value : " + response.errorBody().toString());
                        }
                    }
                }else{
                    if(callBackListener != null){
                        callBackListener.onFail("no return value : " + response.errorBody().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener != null){
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return call;
    }

    /**
     *  提交文字和文件
     */
    public Call customPostFeed(final String nonHeadUrl, HashMap map, ArrayList<String> listPath,final CallBackListener callBackListener) {
        if(callBackListener != null){
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        Call call = baseApiInterface.customPostFeed(nonHeadUrl, listPath, map);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response != null && response.isSuccess()){
                    if(response.body() != null && response.body().toString() != null){
                        if(callBackListener != null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener != null){
                            callBackListener.onFail("no return value : " + response.errorBody().toString());
                        }
                    }
                }else{
                    if(callBackListener != null){
                        callBackListener.onFail("no return value : " + response.errorBody().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener != null){
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return call;
    }


    /**
     *  POST请求，任何参数
     */
    public Call simplePostRequestInteger(final String nonHeadUrl, HashMap map, final CallBackListener callBackListener) {
        if(callBackListener != null){
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        Call call = baseApiInterface.customPostMethodInteger(nonHeadUrl, map);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response != null && response.isSuccess()){
                    if(response.body() != null && response.body().toString() != null){
                        if(callBackListener != null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener != null){
                            callBackListener.onFail("no return value : " + response.errorBody().toString());
                        }
                    }
                }else{
                    if(callBackListener != null){
                        callBackListener.onFail("no return value : " + response.errorBody().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(callBackListener != null){
                    callBackListener.onFail(t.toString());
                }
            }
        });
        return call;
    }

    /**
     * 下载文件，单线程下载
     */
    public void simpleDownFile(String nonHeadUrl, final String destFileName, final String destFileDir, final int storePlace, final CallBackListener callBackListener) {
        // Passes the directory, name and storePlace to FileUtils.writeFile; a successful write is
        // reported as onSuccess(null), a failed one as onFail("save file failed"). Nothing is
        // returned, so cancelling goes through cancleRequest with the same URL.
        if(callBackListener != null){
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        Call call = baseApiInterface.downloadGetMethod(nonHeadUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                // Retrofit leaves body() null for unsuccessful HTTP statuses, so this check also
                // sends error responses to the onFail branch.
                if(response != null && response.body() != null && response != null && response.body().byteStream() != null){
                    // The write runs on a new thread so the blocking stream read stays off the
                    // thread that delivered the callback; the listener is then called from this
                    // worker thread.
                    Thread downloadThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (FileUtils.writeFile(ReaderApplication.getInstace(), destFileDir, destFileName, response.body().byteStream(), storePlace)) {
                                if (callBackListener != null) {
                                    callBackListener.onSuccess(null);
                                }
                            } else {
                                if (callBackListener != null) {
                                    callBackListener.onFail("save file failed");
                                }
                            }
                        }
                    });
                    downloadThread.start();
                }else{
                    if(callBackListener != null){
                        callBackListener.onFail("no return value : " + response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(callBackListener != null){
                    callBackListener.onFail(t.toString());
                }
            }
        });
        // Stored under the URL after enqueue, so cancleRequest(nonHeadUrl) can find it.
        callHashMap.put(nonHeadUrl, call);
    }

    /**
     * @param fileFullPath 文件全路径
     */

    public void uploadOneFile(String url, String fileFullPath, final CallBackListener callBackListener){

        // Sends one file as a multipart part; a missing path reports "file not exists" and sends
        // no request. Decodable images are resized and re-encoded first, and the Call is recorded
        // under url.
        if(callBackListener != null){
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        HashMap<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = null;
        String fileName = "";
        File newFile = new File(fileFullPath);
        if(newFile.exists()){
            fileName = newFile.getName();
            try {
                // Cap for the longer side of the image; the shorter side is scaled by the same
                // factor.
                int defaultSize = 128;  //上传图片像素
                Bitmap bm = BitmapFactory.decodeFile(fileFullPath);
                if(bm == null){
                    // BitmapFactory returns null instead of throwing for data it cannot decode, so
                    // this turns that case into the IOException that leads to the unscaled
                    // fallback.
                    throw new IOException("decode failed");
                }
                int bmWidth = bm.getWidth();
                int bmHeight = bm.getHeight();
                int newWidth = bm.getWidth();
                int newHeight = bm.getHeight();

                float scale = (float)1;//缩放比例
                // Example: 1024x768 is landscape, so scale = 128/1024 = 0.125 and the result is
                // 128x96. A 600x900 portrait gives 128/900 ≈ 0.142, so width 600*0.142 truncates
                // to 85 and height is 128. Squares take the else branch.
                if(bmWidth>bmHeight){
                    if(defaultSize < bmWidth){
                        scale = (float)defaultSize/bmWidth;
                        newWidth = defaultSize;
                        newHeight = new Float(bmHeight*scale).intValue();
                    }
                }else{
                    if(defaultSize < bmHeight){
                        scale = (float)defaultSize/bmHeight;
                        newWidth = new Float(bmWidth*scale).intValue();
                        newHeight = defaultSize;
                    }
                }

                // Images already within 128 px keep scale 1 and are not resized, but they are
                // still re-encoded below as JPEG at quality 90.
                if(scale < 1){
                    bm = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
                }
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 90, os);
                os.flush();

                requestBody = RequestBody.create( MediaType.parse("multipart/form-data"), os.toByteArray());
                // The key closes the quote of the part name and adds a filename parameter, so a
                // header built as name="<key>" reads name="uploadFile"; filename="<fileName>". The
                // original file name is kept even though the bytes are now JPEG.
                map.put("uploadFile\"; filename=\"" + fileName, requestBody);
                
            } catch (IOException e) {
                // If decoding or the compression step throws IOException, the original file is sent unscaled.
                e.printStackTrace();
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                map.put("uploadFile\"; filename=\"" + fileName, requestBody);
            }




            Call call = baseApiInterface.customMultiFileUpload(url, map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // Success needs a successful status and a non-null body; the null-response
                    // case is guarded before errorBody() is read.
                    if(response != null && response.isSuccess() && response.body() != null){
                        if(callBackListener != null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener != null){
                            callBackListener.onFail("no return value : " + (response != null ? response.errorBody() : null));
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if(callBackListener != null){
                        callBackListener.onFail(t.toString());
                    }
                }
            });
            // Recorded only when a request was actually made; the missing-file branch stores
            // nothing.
            callHashMap.put(url, call);
        }else{
            if(callBackListener != null){
                callBackListener.onFail("file not exists");
            }
        }
    }

    /**
     * 多个文件上传
     * @param listPath 上传文件的全路径
     */
    public Call uploadMultipleFile(String url, ArrayList<String> listPath, final CallBackListener callBackListener){
        // Every existing path becomes a part named "file"; nonexistent paths are skipped silently.
        // Only when none exist does it report onFail("list files not exists") and return null,
        // which callers must handle.
        if(callBackListener != null){
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        HashMap<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = null;
        String fileName = "";
        for(String path : listPath){
            File newFile = new File(path);
            if(newFile.exists()){
                fileName = newFile.getName();
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                // Keys are built from the file name alone, so /a/x.jpg and /b/x.jpg produce the
                // same key and the HashMap keeps only the second file.
                map.put("file\"; filename=\"" + fileName, requestBody);
            }
        }
        if(map.size() > 0){
            Call call = null;
            Loger.i("uploadMultipleFile", "uploadMultipleFile-url:" + url);
            Loger.i("uploadMultipleFile", "uploadMultipleFile-map:" + map.toString());
            call = baseApiInterface.customMultiFileUpload(url, map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Loger.i("uploadMultipleFile", "uploadMultipleFile-response:" + response.isSuccess());
                    if(response != null && response.isSuccess()){
                        if(callBackListener != null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else{
                        if(callBackListener != null){
                            callBackListener.onFail("no return value : " + response.errorBody());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if(callBackListener != null){
                        callBackListener.onFail(t.toString());
                    }
                }
            });
            // Replaces any earlier upload Call stored under the same url.
            callHashMap.put(url, call);
            return call;
        }else{
            if(callBackListener != null){
                callBackListener.onFail("list files not exists");
            }
            return null;
        }
    }

    /**
     * Cancels the Call last stored for this URL. A URL never recorded, such as one used only with
     * the POST methods, gives null; the resulting exception is swallowed, so the call does
     * nothing.
     */
    public void cancleRequest(String nonHeadUrl){
        Call call = callHashMap.get(nonHeadUrl);
        try{
            call.cancel();
        }catch(Exception e){

        }

    }

    /**
     * Holds 128, the same cap as the local defaultSize in uploadOneFile, which uses its own value.
     */
    private static final int MAX_PIXEL = 128;   //图片像素

}
