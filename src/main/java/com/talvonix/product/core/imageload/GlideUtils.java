/*
 * Wraps Glide behind a lazily created singleton that keeps the first Context it receives and
 * routes every request and cache call through it. Load methods vary the decode mode, scaling,
 * placeholder and error images, and the target: an ImageView, a callback target or a notification
 * view. Other methods report or clear Glide's caches and pause, resume or tear down the requests
 * of that Context's RequestManager.
 */
package com.talvonix.product.core.imageload;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.digital.model.EpaperService;

import java.io.File;

/**
 * Glide封装工具类
 */
public class GlideUtils {

    /**
     * volatile so threads that read it outside the lock see a fully built instance.
     */
    private static volatile GlideUtils instance;

    private GlideUtils() {
    }

    private Context mContext;


    private GlideUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 获取单例
     *
     * @param context
     * @return
     */
    public static GlideUtils getInstance(Context context) {
        // The re-test inside the lock stops two threads that both saw null from each building one;
        // later calls ignore their context argument.
        if (instance == null) {
            synchronized (EpaperService.class) {
                if (instance == null)
                    instance = new GlideUtils(context);
            }
        }
        return instance;
    }

    /**
     * Glide框架加载网络图片---以Bitmap方式居中裁剪显示
     *
     * @param url       图片的url
     * @param imageView 在何处把图片显示出来
     * @param holder    占位图片---正在加载图片---时显示的图片
     */
    public void loadImage(String url, ImageView imageView, int holder) {
        // asBitmap decodes a still image even from animated sources; centerCrop fills the view and
        // crops the overflow.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .placeholder(holder)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Glide框架加载网络图片---可以做圆角图、圆形图、灰色色图等等处理
     *
     * @param url       图片的url
     * @param imageView 在何处把图片显示出来
     * @param holder    占位图片---正在加载图片---时显示的图片
     */
    public void loadImageByTrans(String url, ImageView imageView, int holder, Transformation transformation) {
        // No crop is requested here; the given transformation shapes the bitmap.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .transform(transformation)
                .placeholder(holder)
                .into(imageView);
    }

    /***
     * 加载图片
     *
     * @param url         图片的url地址
     * @param imageView   显示图片的imageview
     * @param placeholder 占位图
     * @param error       加载失败的图片
     */
    public void loadImage(String url, ImageView imageView, Drawable placeholder, Drawable error) {
        // Like the int-holder variant, but takes Drawables and shows error when the load fails.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .placeholder(placeholder)
                .error(error)
                .centerCrop()
                .into(imageView);
    }

    public void loadBySimpleTarget(String url, final ImageView imageView, int hodder) {
        // A SimpleTarget is not bound to the view, so the callback below places the result.
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .placeholder(hodder)
                .crossFade()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }


    /***
     * 加载gif或者url
     *
     * @param url       图片地址
     * @param imageView imageview
     * @param isGif     是不是gif
     */
    public void loadGif(String url, ImageView imageView, int placeholder, boolean isGif) {
        // Without asBitmap an animated GIF stays animated; the else branch forces a still bitmap,
        // such as a GIF's first frame, with no placeholder or error image.
        if (isGif) {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);
        } else
            Glide.with(mContext).load(url).asBitmap().into(imageView);
    }



    /***
     * 加载本地视频
     *
     * @param path
     * @param imageView
     */
    public void loadLocalVideo(String path, ImageView imageView) {
        // Wrapping the path as a file Uri makes Glide read from local storage.
        Glide.with(mContext).load(Uri.fromFile(new File(path))).into(imageView);
    }

    /***
     * 加载通知栏图片
     *
     * @param url             图片地址
     * @param remoteViews     远层view
     * @param viewId          imageviewid
     * @param notification    通知栏样式
     * @param notificationID  通知id
     */
    public void lodeImageToNotification(String url, RemoteViews remoteViews, int viewId, Notification notification, int notificationID) {
        // NotificationTarget sets the bitmap on viewId in remoteViews and re-posts notification
        // under notificationID.
        NotificationTarget notificationTarget = new NotificationTarget(mContext, remoteViews, viewId, notification, notificationID);
        Glide.with(mContext).load(url).asBitmap().into(notificationTarget);
    }


    /**
     * 获取glide缓存文件的大小
     *
     * */
    public String getGlideCacheSize(){
        // Sums the files under Glide's disk cache directory and returns the total as text from
        // FileUtils.getFileSize.
        File file = Glide.getPhotoCacheDir(mContext);
        long folderSize = FileUtils.getFilesAndFolderSize(file);
        return FileUtils.getFileSize(folderSize);
    }


    /***
     * 清除磁盘缓存
     *
     * */
    public void clearCacheDir(){
        // Glide requires this call off the main thread.
        Glide.get(mContext).clearDiskCache();
    }

    /***
     * 清除内存缓存
     * */
    public void clearMemory(){
        // Glide requires this call on the main thread.
        Glide.get(mContext).clearMemory();
    }

    /***
     * 取消所有请求
     * */
    public void cancleRequest(){
        // Invokes the RequestManager's onDestroy, which clears the requests it tracks.
        Glide.with(mContext).onDestroy();
    }

    /***
     * 暂停所有请求
     * */
    public  void pauseRequest(){
        // Running requests of this manager stop and restart on resumeRequest.
        Glide.with(mContext).pauseRequests();
    }

    /**
     * 重启请求
     */
    public  void resumeRequest(){
        Glide.with(mContext).resumeRequests();
    }


}
