/*
 * Describes one chapter or media item that belongs to a Book. It repeats Book's download-state
 * codes and adds playback details stored as strings. A new chapter starts in DOWNLOADING, and
 * equality compares mediaId alone.
 */
package com.talvonix.product.book.bean;

public class BookChapter {
    /**
     * 书籍下载状态 下载中
     */
    public static final int DOWNLOADING = 0;

    /**
     * 书籍下载状态 下载成功
     */
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int CONNECT_ERROR = -2;
    public static final int CONTENT_ERROR = -3;
    public static final int DELETED = -1;
    public Book book;
    public String mVerID;
    public String downUrl;
    public String mCoverPath;//封面图的本地

    /**
     * 书架上图书的排序， 从小到大排序
     */
    public int mOrder = -1;
    public int mProbationRate;
    public String mCoverUrl;// 封面图的网络地址，书架显示使用
    public String bookID;// 书籍id
    public String mName;// 书籍名字
    public String mData; // 图书的存储路径
    public int state;// 0为下载中，1为下载成功
    // 当前进度
    public Double mCurrentRate = 0.0;
    public int bookType;
    /**
     * These MP3/MP4 codes (3 and 4) do not match Book's (15 and 14). The other codes match.
     */
    public static int BOOK_TYPE_MP3 = 3;
    public static int BOOK_TYPE_MP4 = 4;
    public static int BOOK_TYPE_MEB = 10;
    public static int BOOK_TYPE_PDF = 11;
    public static int BOOK_TYPE_EPUB = 12;
    public static int BOOK_TYPE_TXT = 13;
    public String mediaId;
    public String timeLine;
    public String playCount;
    public String mFile;

    public BookChapter() {
        state = DOWNLOADING;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof BookChapter) {
            // mediaId is a String here, while Book.mediaId is an int. It must be non-null on this
            // instance before comparing.
            return mediaId.equals(((BookChapter) o).mediaId);
        } else {
            return false;
        }
    }

}
