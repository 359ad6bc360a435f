/*
 * Serializable live-preview item with getters only; LiveNotivceResponse wraps a list of them.
 */
package com.talvonix.product.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播预告（liveComing 的 list 元素）：type 0 图文直播，1 视频直播
 */
public class LiveNotivceModel implements Serializable {

    /**
     * fileId alone is public, so it can also be set directly.
     */
    public int fileId;
    private String title;
    private String startTime;
    private int type;

    public int getFileId() {
        return fileId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    /**
     * The wrapper itself is not Serializable; only its items are.
     */
    public static class LiveNotivceResponse {
        public List<LiveNotivceModel> list;
    }
}
