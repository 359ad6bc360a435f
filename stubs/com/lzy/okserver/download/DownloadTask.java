/*
 * Working replacement for the OkServer library (not served by any registry): one download. start()
 * queues it on OkDownload's threads, which fetch the url through OkGo's OkHttp client into
 * folder/fileName (resuming a partial file with a Range request), update progress, keep the record
 * in DownloadManager and report to the registered listeners on the main thread. pause() stops it,
 * remove(deleteFile) drops it and its record.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long REPORT_INTERVAL_MS = 300;

    public final Progress progress;

    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Object runLock = new Object();
    private volatile int generation;
    private volatile Call call;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Writes the record to DownloadManager and makes the task known to OkDownload. */
    public DownloadTask save() {
        if (progress.folder == null) progress.folder = OkDownload.getInstance().getFolder();
        if (progress.date == 0) progress.date = System.currentTimeMillis();
        DownloadManager.getInstance().replace(progress);
        OkDownload.getInstance().addTask(this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag != null ? listener.tag : listener, listener);
            }
        }
        return this;
    }

    public DownloadTask start() {
        final int gen;
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return this;
            if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
                post(Event.FINISH);
                return this;
            }
            gen = ++generation;
            progress.status = Progress.WAITING;
            progress.exception = null;
        }
        save();
        post(Event.PROGRESS);
        OkDownload.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (runLock) {
                    if (gen == generation) download(gen);
                }
            }
        });
        return this;
    }

    public DownloadTask pause() {
        synchronized (this) {
            if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) return this;
            generation++;
            progress.status = Progress.PAUSE;
            progress.speed = 0;
        }
        Call c = call;
        if (c != null) c.cancel();
        DownloadManager.getInstance().replace(progress);
        post(Event.PROGRESS);
        return this;
    }

    public DownloadTask remove() {
        return remove(false);
    }

    public DownloadTask remove(boolean deleteFile) {
        synchronized (this) {
            generation++;
            progress.status = Progress.NONE;
        }
        Call c = call;
        if (c != null) c.cancel();
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        post(Event.REMOVE);
        return this;
    }

    private boolean stale(int gen) {
        return gen != generation;
    }

    private File targetFile() {
        String folder = progress.folder != null ? progress.folder : OkDownload.getInstance().getFolder();
        File dir = new File(folder);
        if (!dir.exists()) dir.mkdirs();
        // The name comes only from the url's last path segment, or from the tag's hash when that
        // segment is empty; the library also reads the response's Content-Disposition header.
        if (progress.fileName == null || progress.fileName.isEmpty()) {
            HttpUrl parsed = progress.url == null ? null : HttpUrl.parse(progress.url);
            List<String> segments = parsed == null ? null : parsed.pathSegments();
            String last = segments == null || segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            progress.fileName = last.isEmpty() ? "download_" + Integer.toHexString(String.valueOf(progress.tag).hashCode()) : last;
        }
        return new File(dir, progress.fileName);
    }

    private void download(int gen) {
        synchronized (this) {
            if (stale(gen)) return;
            progress.status = Progress.LOADING;
        }
        OutputStream out = null;
        Response response = null;
        try {
            File file = targetFile();
            progress.filePath = file.getAbsolutePath();
            DownloadManager.getInstance().replace(progress);
            post(Event.START);

            long start = file.exists() ? file.length() : 0;
            Request.Builder rb = new Request.Builder().url(progress.url);
            if (start > 0) rb.header("Range", "bytes=" + start + "-");
            call = OkGo.getInstance().getOkHttpClient().newCall(rb.build());
            if (stale(gen)) return;
            response = call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("download failed, response code: " + response.code());
            }
            boolean append = start > 0 && response.code() == 206;
            if (!append) start = 0;
            ResponseBody body = response.body();
            if (body == null) throw new IOException("empty response body");
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;

            InputStream in = body.byteStream();
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            long lastReport = SystemClock.elapsedRealtime();
            long lastSize = start;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (stale(gen)) return;
                out.write(buffer, 0, n);
                progress.currentSize += n;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= REPORT_INTERVAL_MS) {
                    progress.speed = (progress.currentSize - lastSize) * 1000 / Math.max(1, now - lastReport);
                    lastReport = now;
                    lastSize = progress.currentSize;
                    DownloadManager.getInstance().replace(progress);
                    post(Event.PROGRESS);
                }
            }
            out.close();
            out = null;
            synchronized (this) {
                if (stale(gen)) return;
                if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
                progress.fraction = 1f;
                progress.speed = 0;
                progress.status = Progress.FINISH;
            }
            DownloadManager.getInstance().replace(progress);
            post(Event.PROGRESS);
            post(Event.FINISH);
        } catch (Exception e) {
            synchronized (this) {
                if (stale(gen)) return;
                progress.status = Progress.ERROR;
                progress.speed = 0;
                progress.exception = e;
            }
            DownloadManager.getInstance().replace(progress);
            post(Event.ERROR);
        } finally {
            call = null;
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (response != null) response.close();
        }
    }

    private enum Event { START, PROGRESS, ERROR, FINISH, REMOVE }

    private void post(final Event event) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners.values());
                    if (event == Event.REMOVE) listeners.clear();
                }
                for (DownloadListener l : copy) {
                    switch (event) {
                        case START:
                            l.onStart(progress);
                            break;
                        case PROGRESS:
                            l.onProgress(progress);
                            break;
                        case ERROR:
                            l.onError(progress);
                            break;
                        case FINISH:
                            l.onFinish(new File(progress.filePath), progress);
                            break;
                        case REMOVE:
                            l.onRemove(progress);
                            break;
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
