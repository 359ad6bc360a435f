/*
 * Downloads a font file into the app's font directory with FileDownloader and reports to a
 * FontTypeView. The file name is the last path segment of the URL. The listener's pending,
 * progress, completed and error callbacks map one to one onto the view's start, percent-progress
 * and completion methods, while paused and warn do nothing.
 */
package com.talvonix.product.memberCenter.presenter;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.memberCenter.view.FontTypeView;

import retrofit2.Call;

public class FontTypePrecenterImpl {

    private FontTypeView typeView;
    private Call templateCall;

    public FontTypePrecenterImpl(FontTypeView typeView) {
        this.typeView = typeView;
    }

    public void downLoadFont(String FontUrl) {
        // For example, ".../fonts/kai.ttf" gives "kai.ttf", saved as getFontPath() plus "kai.ttf".
        // A URL with no "/" keeps the whole string, because lastIndexOf returns -1 and the
        // substring starts at 0.
        String fontName = FontUrl != null ? String.valueOf(FontUrl.subSequence(FontUrl.lastIndexOf("/") + 1, FontUrl.length())) : "";
        String FilePath = FileUtils.getFontPath() + fontName;
        String realUrl;
        if (!FontUrl.contains("http://")) {
            realUrl = FontUrl.replace("http:/", "http://");
        } else {
            realUrl = FontUrl;
        }
        FileDownloader.getImpl().create(realUrl)
                .setPath(FilePath).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                typeView.StartDownLoad();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Whole-number percent, for example 512 of 2048 bytes gives 25.
                typeView.FontDownLoadProgress((int) ((float) soFarBytes * 100 / (float) totalBytes));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                typeView.FontDownLoadComplete(true);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                typeView.FontDownLoadComplete(false);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
