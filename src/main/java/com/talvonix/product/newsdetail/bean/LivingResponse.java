/*
 * Live-stream detail: objectFromData parses the JSON with Gson into one main entry and a list of
 * entries of the same MainEntity type. The main entry's config lists the stream lines as
 * VideoEntity objects, and each entry can carry attachments. Everything except
 * VideoEntity.currentStatus is read-only after parsing.
 */
package com.talvonix.product.newsdetail.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情（liveView）：main 为直播稿件本身（状态、开始时间、线路配置），list 为直播条目。
 * 各线路的流状态在响应的 currentStatus{streamId: 状态} 中，由调用方逐条填入 VideoEntity。
 */
public class LivingResponse {

    private MainEntity main;
    /**
     * List items share MainEntity with main, so fields such as config or audioUrl are null or 0
     * wherever the JSON omits them.
     */
    private ArrayList<MainEntity> list;

    /**
     * Gson maps keys to field names. An unknown key is ignored and a missing one leaves the
     * default, so a renamed field silently stays empty.
     */
    public static LivingResponse objectFromData(String str) {
        return new Gson().fromJson(str, LivingResponse.class);
    }

    public MainEntity getMain() {
        return main;
    }

    public ArrayList<MainEntity> getList() {
        return list;
    }

    public static class MainEntity {

        /**
         * An int here, unlike the String fileId in SeeLiving.
         */
        private int fileId;
        /** 直播稿件状态 */
        private int status;
        /** 直播类型 */
        private int type;
        private String title;
        private String content;
        /**
         * startTime and publishtime keep the strings the server sent; nothing here parses them.
         */
        private String startTime;
        private String publishtime;
        private String user;
        private String audioUrl;
        /** 音频时长（秒） */
        private int audioDuration;
        private ConfigEntity config;
        private List<AttachmentsEntity> attachments;

        public int getFileId() {
            return fileId;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getUser() {
            return user;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public int getAudioDuration() {
            return audioDuration;
        }

        public ConfigEntity getConfig() {
            return config;
        }

        public List<AttachmentsEntity> getAttachments() {
            return attachments;
        }

        /**
         * 附件：type 1 为图片，其它为视频
         */
        public static class AttachmentsEntity {

            private int type;
            private String url;

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Kept static, like the other nested classes, so Gson can create it without an outer instance.
     */
    public static class ConfigEntity {

        private String appBannerUrl;
        private List<VideoEntity> videos;

        public String getAppBannerUrl() {
            return appBannerUrl;
        }

        public List<VideoEntity> getVideos() {
            return videos;
        }
    }

    /**
     * 一条直播线路：type 1 为 app 推流
     */
    public static class VideoEntity {

        private int type;
        private String streamId;
        private String appLiveUrl;
        private String appPlaybackUrl;
        /**
         * The only field with a setter, because it is the one value written after parsing; the
         * others stay exactly as parsed.
         */
        private String currentStatus;

        public int getType() {
            return type;
        }

        public String getStreamId() {
            return streamId;
        }

        public String getAppLiveUrl() {
            return appLiveUrl;
        }

        public String getAppPlaybackUrl() {
            return appPlaybackUrl;
        }

        public String getCurrentStatus() {
            return currentStatus;
        }

        public void setCurrentStatus(String currentStatus) {
            this.currentStatus = currentStatus;
        }
    }
}
