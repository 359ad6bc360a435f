/*
 * Holds one shelf book's metadata, local paths and download progress as public mutable fields that
 * callers read and write directly. Every new instance starts in the DOWNLOADING state. Equality
 * depends on bookID alone, so two instances with different names or paths but the same ID compare
 * equal.
 */
package com.talvonix.product.book.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Book类是书架模块中的书籍对应的model
 *
 */
public class Book implements Serializable {
    private static final long serialVersionUID = 4125096758372084309L;
    /**
     * Codes stored in bookType. They differ from the same-named codes in BookChapter: MP3 is 15
     * here and 3 there, and MP4 is 14 here and 4 there. The two sets cannot be mixed.
     */
    public static int BOOK_TYPE_MP3 = 15;
    public static int BOOK_TYPE_MP4 = 14;
    public static int BOOK_TYPE_MEB = 10;
    public static int BOOK_TYPE_MAGAZINE = 16;
    public static int BOOK_TYPE_PDF = 11;
    public static int BOOK_TYPE_EPUB = 12;
    public static int BOOK_TYPE_TXT = 13;
    /**
     * 书籍下载状态 下载中
     */
    public static final int DOWNLOADING = 0;

    /**
     * 书籍下载状态 下载成功
     */
    public static final int DOWNLOAD_SUCCESS = 1;
    /**
     * Negative values of state mark failures and deletion. DOWNLOADING and DOWNLOAD_SUCCESS mark
     * progress.
     */
    public static final int CONNECT_ERROR = -2;
    public static final int CONTENT_ERROR = -3;
    public static final int DELETED = -1;
    public String downUrl;
    public String mCoverPath;//封面图的本地
    public String mFree = "0";

    /**
     * 书架上图书的排序， 从小到大排序
     */
    public int mOrder = -1;
    public int mProbationRate;

    public String mVerID;

    public String mCoverUrl;// 封面图的网络地址，书架显示使用
    public String bookID;// 书籍id
    public String categoryID;// 分类id
    public String mName;
    public String mWeixinDetailUrl;// 点击分享使用的链接

    public String mData; // 图书的存储路径

    public int state;// 0为下载中，1为下载成功
    // 当前进度
    public Double mCurrentRate = 0.0;
    public int mediaId;
    public String mediaName;
    /**
     * BasicInfoFragment passes this value to DownloadManager as the id to query and remove.
     */
    public long downLoadId = 1;
    public boolean IsCheck = false;// 判断是否被选中

    public int bookType;
    public List<BookChapter> chapterList = new ArrayList<BookChapter>();

    public Book() {
        state = DOWNLOADING;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof Book) {
            // Only bookID is compared. It must be non-null on this instance, or the call throws
            // NullPointerException.
            return bookID.equals(((Book) o).bookID);
        } else {
            return false;
        }
    }
}
