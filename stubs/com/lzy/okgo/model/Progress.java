/*
 * Working replacement for the OkGo library (not served by any registry): the record of one download
 * (tag, url, target file, sizes, status, error, and one caller-supplied extra), kept in
 * DownloadManager's table.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

/**
 * Carries one caller-supplied extra and no priority or request fields, where the library's record
 * also has extra2, extra3, a priority and the request itself.
 */
public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    /** Share downloaded, 0..1. */
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second over the last report. */
    public long speed;
    public int status = NONE;
    public long date;
    public Serializable extra1;
    public transient Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", currentSize=" + currentSize + ", totalSize=" + totalSize + "}";
    }
}
