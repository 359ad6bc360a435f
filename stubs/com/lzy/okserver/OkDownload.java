/*
 * Working replacement for the OkServer library (not served by any registry): the set of download
 * tasks (by tag), the threads that run them (three at a time) and the default download folder.
 * restore() turns DownloadManager records into tasks, reusing the live task for a tag.
 */
package com.lzy.okserver;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    /**
     * Three downloads run at once and this stub offers no way to change that, while the library's
     * download pool can be resized.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "OkDownload");
            t.setDaemon(true);
            return t;
        }
    });
    private String folder;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task for tag (live, or from its record), or a new one for url. */
    public static DownloadTask request(String tag, String url) {
        DownloadTask task = INSTANCE.getTask(tag);
        if (task == null) {
            Progress saved = DownloadManager.getInstance().get(tag);
            if (saved != null) {
                task = restore(saved);
            } else {
                Progress p = new Progress();
                p.tag = tag;
                p.url = url;
                p.status = Progress.NONE;
                p.date = System.currentTimeMillis();
                task = new DownloadTask(p);
            }
        }
        task.progress.url = url;
        return task;
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> result = new ArrayList<>();
        if (progressList != null) {
            for (Progress p : progressList) result.add(restore(p));
        }
        return result;
    }

    private static DownloadTask restore(Progress p) {
        synchronized (INSTANCE.tasks) {
            DownloadTask task = INSTANCE.tasks.get(p.tag);
            if (task == null) {
                // A record left LOADING or WAITING by an earlier run is not running now.
                if (p.status == Progress.LOADING || p.status == Progress.WAITING) p.status = Progress.PAUSE;
                task = new DownloadTask(p);
                INSTANCE.tasks.put(p.tag, task);
            }
            return task;
        }
    }

    public DownloadTask getTask(String tag) {
        synchronized (tasks) {
            return tasks.get(tag);
        }
    }

    public void addTask(DownloadTask task) {
        synchronized (tasks) {
            tasks.put(task.progress.tag, task);
        }
    }

    public void removeTask(String tag) {
        synchronized (tasks) {
            tasks.remove(tag);
        }
    }

    private List<DownloadTask> snapshot() {
        synchronized (tasks) {
            return new ArrayList<>(tasks.values());
        }
    }

    public void startAll() {
        for (DownloadTask task : snapshot()) {
            if (task.progress.status != Progress.FINISH) task.start();
        }
    }

    public void pauseAll() {
        for (DownloadTask task : snapshot()) task.pause();
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        if (folder == null) {
            Context context = OkGo.getInstance().getContext();
            File dir = context.getExternalFilesDir("download");
            if (dir == null) dir = new File(context.getFilesDir(), "download");
            folder = dir.getAbsolutePath();
        }
        return folder;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
