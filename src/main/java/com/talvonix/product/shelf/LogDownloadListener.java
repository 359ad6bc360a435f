/*
 * Receives download callbacks and writes each stage to the log under one tag, naming the task by
 * progress.tag; it changes no state.
 */
package com.talvonix.product.shelf;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Download listener that only logs the progress of a task.
 */
public class LogDownloadListener extends DownloadListener {
    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        // Every instance is created with the same listener tag.
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        Log.d(TAG, "start " + progress.tag);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.d(TAG, "progress " + progress.tag + " " + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        // Errors are logged at warning level with the task's exception attached.
        Log.w(TAG, "error " + progress.tag, progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.d(TAG, "finish " + progress.tag + " -> " + file);
    }

    @Override
    public void onRemove(Progress progress) {
        Log.d(TAG, "remove " + progress.tag);
    }
}
