/*
 * Static entry points for opening a book in an FBReader-based reader. Most overloads check that a
 * file exists, build a Book whose id is the hash of the given string id, and store it with its
 * path and id in public static fields. They then start FBReader with a plain intent, so the book
 * reaches the reader only through that shared static state and each call overwrites the previous
 * one. Asset variants first copy a bundled file into the app's files directory. A few helpers
 * relay page turns and note sync to the running FBReaderApp instance.
 */
package com.velrevio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velrevio.activity.OpenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.lingala.zip4j.exception.ZipException;

import org.fbreader.util.PageUtill;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.links.reader.core.FBReaderIntents;

public class LinksRerader {
    //设置分享功能
    public void setShareAction(ShareAction shareAction) {
        LinksRerader.shareAction = shareAction;
    }
    /**开始打开book文本*/
    public static void openBookActivity(Activity sourceActivity, Book book, Bookmark openAtBookmark) {
        // Unlike the openBookPath family, this passes the book and bookmark as intent extras
        // rather than through the static fields.
        final Intent intent = FBReader.defaultIntent(sourceActivity);
        FBReaderIntents.putBookExtra(intent, book);
        FBReaderIntents.putBookmarkExtra(intent, openAtBookmark);
        sourceActivity.startActivity(intent);
    }
    public static void openAssertActivity(Activity sourceActivity,String assetname){

        // The copy is cached by asset name in the files directory, so the asset is copied only on
        // the first call. bookName is the current static value, and the asset name doubles as the
        // book id.
        String savePath=sourceActivity.getApplicationContext().getFilesDir().getPath()+"/"+assetname;
                File file=new File(savePath);
                if(!file.exists()) {
                   CopyAssets(sourceActivity,assetname,savePath);
                }
        openBookPath(sourceActivity,savePath,bookName,assetname );
    }
    public static void openAssertActivity(Activity sourceActivity,String assetname,String flag){

        String savePath=sourceActivity.getApplicationContext().getFilesDir().getPath()+"/"+assetname;
        // The raw asset is copied to a separate path, then unzipped with flag into a temporary
        // folder and zipped again to savePath. The temporary folder and the intermediate copy are
        // deleted afterwards.
        String savePath2=sourceActivity.getApplicationContext().getFilesDir().getPath()+"/assets2"+assetname;
        File file=new File(savePath);
        if(!file.exists()) {
            CopyAssets(sourceActivity,assetname,savePath2);
          String  aspTmp=sourceActivity.getApplicationContext().getFilesDir().getPath()+"/asptmp6/";
         try {
            EnZipUtil.unZip(savePath2,aspTmp,flag);
            EnZipUtil.zip(aspTmp,savePath);
             com.talvonix.product.core.utils.FileUtils.delFolder(aspTmp);
             new File(savePath2).delete();
        } catch (ZipException e) {
            e.printStackTrace();
        }
        }
        openBookPath(sourceActivity,savePath,bookName,assetname );
    }
    /**
     * Streams the asset in 1024-byte chunks until read returns 0 or -1. Any exception is printed
     * and swallowed, so callers must check the file themselves.
     */
    public static void CopyAssets(Activity sourceActivity, String assetname, String savePath) {
        try{
            sourceActivity.getAssets().list(assetname);
            InputStream myInput;
            myInput = sourceActivity.getAssets().open(assetname);
            OutputStream myOutput = new FileOutputStream(new File(savePath));
            byte [] buffer = new byte [1024];
            int length = myInput.read(buffer);
            while (length > 0){
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }
            myOutput.flush();
            myInput.close();
            myOutput.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void openDirectory(Activity sourceActivity, String bookPath, String bookName, String bookId) {
        File file=new File(bookPath);
        // A missing file returns silently and leaves the static state from the previous book
        // untouched.
        if(!file.exists()){
            return;
        }
        LinksRerader.bookPath =bookPath;
        // The numeric id is bookId.hashCode(), so for example "1" gives 49. Equal id strings
        // always map to the same Book id, and different strings may collide.
        book=new Book(new String(bookId).hashCode(),LinksRerader.bookPath,bookName,"utf-8","zh_cn");

        LinksRerader.bookID=bookId;
        Intent intent = new Intent();
        intent.setClass(sourceActivity, FBReader.class);
        sourceActivity.startActivity(intent);
    }
    public static void openDirectoryRate(Activity sourceActivity, String bookPath, String bookName, String bookId,float rate) {
        File file=new File(bookPath);
        if(!file.exists()){
            return;
        }
        LinksRerader.bookPath =bookPath;
        book=new Book(new String(bookId).hashCode(),LinksRerader.bookPath,bookName,"utf-8","zh_cn");
        // Same as openDirectory except that the rate is stored on the Book before the reader
        // starts.
        book.setRate(rate);

        LinksRerader.bookID=bookId;
        Intent intent = new Intent();
        intent.setClass(sourceActivity, FBReader.class);
        sourceActivity.startActivity(intent);
    }
    /**
     * Delegates entirely to OpenActivity and does not touch the static fields here.
     */
    public static void openBookPath(Activity sourceActivity, String bookPath, String bookName, String bookId,String userid){
        OpenActivity.openBookPath(sourceActivity,bookPath ,bookName , bookId, userid);
    }

    public static void openBookPath(Activity sourceActivity, String bookPath, String bookName, String bookId){
        File file=new File(bookPath);
        if(!file.exists()){
            // The page counter is reset on both the failure path and the success path.
            PageUtill.resetPageNo();
            return;
        }
           LinksRerader.bookPath =bookPath;
        book=new Book(new String(bookId).hashCode(),LinksRerader.bookPath,bookName,"utf-8","zh_cn");

        LinksRerader.bookID=bookId;
        Intent intent = new Intent();
        intent.setClass(sourceActivity, FBReader.class);
        sourceActivity.startActivity(intent);
        PageUtill.resetPageNo();
    }

    public static void openBookPath(Activity sourceActivity, String bookPath, String bookName, String bookId,LinksReaderListener readerListener2){
        File file=new File(bookPath);
        if(!file.exists()){
            PageUtill.resetPageNo();
            return;
        }
        LinksRerader.bookPath =bookPath;
        book=new Book(new String(bookId).hashCode(),LinksRerader.bookPath,bookName,"utf-8","zh_cn");
        LinksRerader.bookID=bookId;
        Intent intent = new Intent();
        intent.setClass(sourceActivity, FBReader.class);
        sourceActivity.startActivity(intent);
        // The listener is stored only after a successful open. A missing file leaves the previous
        // listener in place.
        readerListener=readerListener2;
        PageUtill.resetPageNo();
    }
    /**
     * Unlike the other openBookPath overloads, this one does not reset PageUtill on either path.
     */
    public static void openBookPath(Activity sourceActivity, String bookPath, String bookName, String bookId,float rate,LinksReaderListener readerListener2) {
        File file = new File(bookPath);
        if (!file.exists()) {
            return;
        }
        LinksRerader.bookPath = bookPath;
        book = new Book(new String(bookId).hashCode(), LinksRerader.bookPath, bookName, "utf-8", "zh_cn");
        book.setRate(rate);
        LinksRerader.bookID = bookId;
        Intent intent = new Intent();
        intent.setClass(sourceActivity, FBReader.class);
        sourceActivity.startActivity(intent);
        readerListener = readerListener2;
    }

    public static void openBookSerial(Activity sourceActivity, String bookPath, String bookName, String bookId){
        File file=new File(bookPath);
        if(!file.exists()){
            return;
        }
        LinksRerader.bookPath =bookPath;
        book=new Book(new String(bookId).hashCode(),LinksRerader.bookPath,bookName,"utf-8","zh_cn");

        LinksRerader.bookID=bookId;
        Intent intent = new Intent();
        intent.setClass(sourceActivity, FBReader.class);
        sourceActivity.startActivity(intent);
    }

    /**
     * An EPUB is valid when it is a zip archive whose "mimetype" entry reads application/epub+zip
     * and which has META-INF/container.xml.
     */
    public static boolean validEpub(Context context, String epubPath) {
        File file = new File(epubPath);
        if (!file.isFile()) {
            return false;
        }
        // try-with-resources closes the zip even when a check fails early. Any IOException, such
        // as a file that is not a zip, means invalid.
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
            java.util.zip.ZipEntry mimetype = zip.getEntry("mimetype");
            if (mimetype == null || zip.getEntry("META-INF/container.xml") == null) {
                return false;
            }
            // Only the first read of at most 64 bytes is checked, which is enough for the expected
            // value. After trim, "application/epub+zip\n" still matches.
            byte[] buffer = new byte[64];
            int length;
            try (InputStream in = zip.getInputStream(mimetype)) {
                length = in.read(buffer);
            }
            return length > 0 && new String(buffer, 0, length, "US-ASCII").trim().equals("application/epub+zip");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * These helpers cast the shared FBReaderApp instance and act on whatever book is currently
     * open.
     */
    public static void synNote(){
        ((FBReaderApp) FBReaderApp.Instance()).synNote();
    }

    public static void goToNextPage(){
        ((FBReaderApp) FBReaderApp.Instance()).runActionByActionId("nextPage");
    }
    public static void goToPrePage(){
        ((FBReaderApp) FBReaderApp.Instance()).runActionByActionId("previousPage");
    }


    /**
     * Shared mutable state written by the open methods above, with one global value at a time for
     * the whole process.
     */
    public static ShareAction shareAction;
    public static Book book;
    public static String bookPath ="";
    public static String coverPath ="";
    public static String bookName ="";
    public static String bookID ="1";

    public static String bookDrictory ="";
    public static String userId ="";
    public static LinksReaderListener readerListener;
    public static int locktime;
    public static ReadtimeCallBack readtimeCallBack;
    public static ExitAction exitAction;
    public static float rate;

    public static int probationRate;

}
