/*
 * Opens a stored book by its type and checks epub files before use. readeBook records the book and
 * the calling activity on ReaderApplication for later error handling, pauses playing media and
 * moves the book to the latest position in the shelf order. It then routes by type. PDF goes to
 * the MuPDF DocumentActivity, epub goes to LinksRerader with a ReadAction and a ReaderListener,
 * and magazines open in a web view. The TXT branch does nothing. For PDF and epub the book file is
 * expected under book.mData, and book.zip there is unpacked first if the file is missing.
 */
package com.talvonix.product.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.velrevio.LinksRerader;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.newsdetail.ReadWebViewActivity;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.util.CompassUtil;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.TraUtil;
import com.talvonix.product.util.ZipUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ReaderUtil {
    /**
     * 阅读
     */
    public static void readeBook(final Activity activity, Book book) {
        // The read is reported to tracking before any type check, so it is counted even for TXT
        // books, which open nothing.
        TraUtil.resourceRead(book.bookID, book.mName, "500", "图书");
        //存正阅读到application
        ReaderApplication.getInstace().currentBook = book;
        // Together with currentBook, this is what ReaderListener.handleBookError reads to
        // re-download a broken book.
        ReaderApplication.getInstace().crrentActivity = activity;
        //暂停正在播放的媒体
        EventBus.getDefault().post(new MessageEvent.MediaMessageEvent("pause"));
        //更新最新时间
        ShelvesDataManager.updateBookOrderLatest(activity, book);
        Log.e("tag-->", book.bookType + "");
        if (book.bookType == Book.BOOK_TYPE_PDF) {
            String url = StringUtils.contactForFile(book.mData, "/book/book.pdf");
            File file = new File(url);
            if (!file.exists()) {
                // The zip path is built by plain concatenation, unlike the book path, so mData
                // must end with a path separator for it to point inside the folder.
                String zipUrl = book.mData + "book.zip";
                // An unzip failure is only printed. The viewer is still started with the same path
                // whether or not the file now exists.
                try {
                    ZipUtil.UnZipFolder(zipUrl, book.mData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                file = new File(url);
            }
            Intent intent = new Intent(activity, DocumentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            // The static filePath is set before startActivity so DocumentActivity can read it when
            // it starts.
            DocumentActivity.filePath = url;
            activity.startActivity(intent);
            // Reading state and a new session are set after the viewer is launched. ReadAction
            // later resets them for epub.
            CompassUtil.isReadState=1;//阅读中
            CompassUtil.makeNewSession();//创建一个新的Session
        } else if (book.bookType == Book.BOOK_TYPE_EPUB) {
            String url = StringUtils.contactForFile(book.mData, "/book/book.epub");
            File file = new File(url);
            if (!file.exists()) {
                String zipUrl = book.mData + "book.zip";
                try {
                    ZipUtil.UnZipFolder(zipUrl, book.mData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                file = new File(url);
            }
            // Installed before opening so the reader's time reports go to ReadAction.
            LinksRerader.exitAction = new ReadAction();
               CompassUtil.isReadState=1;//阅读中
               CompassUtil.makeNewSession();//创建一个新的Session
            LinksRerader.openBookPath(activity, StringUtils.contactForFile(book.mData, "/book/book.epub"), book.mName, book.bookID, new ReaderListener());
        } else if (book.bookType == Book.BOOK_TYPE_TXT) {

        } else if (book.bookType == Book.BOOK_TYPE_MAGAZINE) {
            // Magazines skip the local file. The web view URL is built from downUrl and the saved
            // user name, which is "" when none is stored.
            Intent it = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("URL", String.format(UrlConstant.QIKAN_DETAIL, book.downUrl, (String) MySharePreferencesUtils.getParam(activity, "userName", "")));
            bundle.putString("title", book.mName);
            bundle.putString("resourceId", book.bookID);
            it.setClass(activity, ReadWebViewActivity.class);
            it.putExtras(bundle);
            activity.startActivity(it);
        }
    }

    /**
     * 验证书本的是否有效
     */
    public static boolean validBook(Context context,Book book) {
        // Only epub books are checked. Every other type, and any exception here, yields true, so
        // the method returns false only when validEpub does.
        try {
            if (book.bookType == Book.BOOK_TYPE_EPUB) {
                String url = StringUtils.contactForFile(book.mData, "/book/book.epub");
                File file = new File(url);
                if (!file.exists()) {
                    String zipUrl = book.mData + "book.zip";
                    try {
                        ZipUtil.UnZipFolder(zipUrl, book.mData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    file = new File(url);
                }
                // exitAction is replaced here as well, so validating a book also resets the
                // reader's exit callback.
                LinksRerader.exitAction = new ReadAction();
                return LinksRerader.validEpub(context, StringUtils.contactForFile(book.mData, "/book/book.epub"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
