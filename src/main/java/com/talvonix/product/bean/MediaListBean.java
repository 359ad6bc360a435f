/*
 * Wraps the list of a book's media files. Each DataBean mixes fields taken from the answer with
 * list-screen state, namely pos and four flags, that the screens set themselves. DataBean is
 * Comparable by pos alone, so sorting orders episodes by pos, not by mediaId or createTime. Since
 * pos defaults to 0, items whose pos was never set all compare equal and keep their relative order
 * under a stable sort such as Collections.sort.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A book's media files (media/list): {data: [{mediaId, mediaName, mediaType, path, fileId, bookId, version, size, timeLine, createTime}]}; pos, check, down, puse and paly are the list screens' own state.
 */
public class MediaListBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable, Comparable<DataBean> {

        /**
         * An int id, while fileId and bookId are Strings.
         */
        private int mediaId;
        private String mediaName;
        private int mediaType;
        private String path;
        private String fileId;
        private String bookId;
        private String version;
        /**
         * A long, so values above Integer.MAX_VALUE fit; the unit is not fixed here.
         */
        private long size;
        /**
         * A String, unlike createTime, which is a long; nothing here parses it.
         */
        private String timeLine;
        private long createTime;
        /**
         * Set by the screens, not by the answer, and the only key compareTo uses.
         */
        private int pos;
        private boolean check;
        /**
         * down, puse and paly are independent flags; no setter clears the others, so a caller
         * switching state must set each one itself.
         */
        private boolean down;
        private boolean puse;
        private boolean paly;

        public int getMediaId() {
            return mediaId;
        }

        public void setMediaId(int mediaId) {
            this.mediaId = mediaId;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getTimeLine() {
            return timeLine;
        }

        public void setTimeLine(String timeLine) {
            this.timeLine = timeLine;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isDown() {
            return down;
        }

        public void setDown(boolean down) {
            this.down = down;
        }

        public boolean isPuse() {
            return puse;
        }

        public void setPuse(boolean puse) {
            this.puse = puse;
        }

        public boolean isPaly() {
            return paly;
        }

        public void setPaly(boolean paly) {
            this.paly = paly;
        }

        /** Episode order (pos). */
        @Override
        public int compareTo(DataBean other) {
            // Integer.compare avoids the wrap that subtraction could give: for pos =
            // Integer.MIN_VALUE and other.pos = 1, subtraction would wrap to a positive number,
            // while this returns -1. Equal pos gives 0 even for different files, so a TreeSet
            // would keep only one of two items that share a pos.
            return Integer.compare(pos, other.pos);
        }
    }
}
