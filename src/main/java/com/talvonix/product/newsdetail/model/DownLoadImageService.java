/*
 * Downloads one image at full size, saves it as a JPEG in a subfolder of the public Pictures
 * directory and reports the outcome through ImageDownLoadCallBack. run names the target file after
 * the last URL segment and returns early if that file exists. Otherwise it loads the bitmap
 * through Glide and calls saveImageToGallery, which writes the file and asks the media scanner to
 * index it. The finally block picks the callback from whether a bitmap was loaded and whether the
 * file exists. Glide's get() blocks, so run belongs on a background thread.
 */
package com.talvonix.product.newsdetail.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownLoadImageService implements Runnable {

    private String url;
    private File currentFile;
    private Context context;
    private ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;

    }

    @Override
    public void run() {

        Bitmap bitmap = null;
        try {

            // 确定保存目录和文件
            File appDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsoluteFile();
            File dir = new File(appDir, "YueXiang");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Everything after the last slash becomes the file name, so a URL ending in
            // /news/pic.jpg is saved as pic.jpg. Two URLs with the same last segment therefore map
            // to one file.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            currentFile = new File(dir, fileName);
            // Returning here still runs the finally block, where no bitmap plus an existing file
            // reports fileExists instead of downloading again.
            if (currentFile.exists()) {

                return;

            }
            // 按原始尺寸加载图片
            bitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            if (bitmap != null) {
                saveImageToGallery(context, bitmap);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs both a bitmap and a written file. An existing file without a bitmap
            // means the early return, and every other case is reported as a failure.
            if (bitmap != null && currentFile.exists()) {
                callBack.onDownLoadSuccess(bitmap);

            } else if (currentFile.exists()) {
                callBack.fileExists();

            } else {
                callBack.onDownLoadFailed();

            }
        }
    }


    public void saveImageToGallery(Context context, Bitmap bitmap) {

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(currentFile);
            // Quality 100 is the highest JPEG quality, whatever format the source image had.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (fos != null) {
                try {
                    fos.close();

                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }

        // Sent as a system broadcast, so the media scanner receives the scan intent.
        context.sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(new File(currentFile.getPath()))));
    }

    public interface ImageDownLoadCallBack {
        //图片保存到sd卡上的回调
        void onDownLoadSuccess(Bitmap bitmap);

        void onDownLoadFailed();

        void fileExists();
    }
}
