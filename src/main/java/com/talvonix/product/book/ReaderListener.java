/*
 * Callbacks the LinksRerader epub reader invokes for speech, notes and book errors. Speech is
 * inactive and getNoteList returns null. Saving, updating and deleting a note each post to a
 * server endpoint through OkHttpUtils and only log the result. handleBookError uses the book and
 * activity that ReaderUtil.readeBook stored on ReaderApplication: it marks that book as
 * downloading, saves the state and starts a new download.
 */
package com.talvonix.product.book;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.velrevio.LinksReaderListener;
import com.velrevio.LinksRerader;
import com.velrevio.Note;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.shelf.Utils;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class ReaderListener implements LinksReaderListener {

    @Override
    public void speaker(String info) {

    }

    @Override
    public boolean isSpeaker() {
        return false;
    }

    @Override
    public void closeSpeaker() {

    }

    @Override
    public List<Note> getNoteList() {
        // No notes are loaded here, so the reader receives null rather than an empty list.
        return null;
    }

    @Override
    public String saveNote(final Note note) {
        // A logged-out user is sent as "-1"; otherwise the id comes from the logged-in account.
        String userId="-1";
        if(ReaderApplication.isLogins){
            userId= ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
        }
        // The entire Note is serialized with fastjson and sent as bookNote. The book is identified
        // by LinksRerader's static bookID, not by a field of the note.
        String books= JSONObject.toJSONString(note);
        OkHttpUtils.post()
                .url(UrlConstant.SAVENOTE_BOOK)
                .addParams("userId",userId)
                .addParams("uid",note.getUid())
                .addParams("bookNote",books)
                .addParams("bookSign",LinksRerader.bookID)
                .addParams("createTime",DateUtils.DateToString(new Date()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("我的话题",response);
            }
        });
        // The request runs asynchronously, so "" is returned before the server has answered, and a
        // failure is only logged.
        return "";
    }

    @Override
    public String deleteNote(String uid) {
        String userId="-1";
        if(ReaderApplication.isLogins){
            userId= ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
        }
        // Deletion sends only the user id and the note uid, with no book or time fields.
        OkHttpUtils.post()
                .url(UrlConstant.DELETENOTE_BOOK)
                .addParams("userId",userId)
                .addParams("uid",uid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("我的话题",response);
            }
        });
        return "";
    }

    @Override
    public String updateNote(final Note note) {
        String userId="-1";
        if(ReaderApplication.isLogins){
            userId= ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
        }
        String books= JSONObject.toJSONString(note);
        // Update sends the same fields as save, and createTime is the current time of this update
        // rather than the note's first save.
        OkHttpUtils.post()
                .url(UrlConstant.UPDATENOTE_BOOK)
                .addParams("userId",userId)
                .addParams("uid",note.getUid())
                .addParams("bookNote",books)
                .addParams("bookSign",LinksRerader.bookID)
                .addParams("createTime",DateUtils.DateToString(new Date()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("我的话题",response);
            }
        });
        // Returns "" at once, before the asynchronous request completes.
        return "";
    }

    @Override
    public void handleBookError() {

        // Acts only when readeBook has stored a current book and the activity it stored has not
        // been destroyed. Otherwise the error is ignored.
        if(ReaderApplication.getInstace().currentBook!=null&&
                  !ColumnUtils.isDestroy(ReaderApplication.getInstace().crrentActivity)){
             // The DOWNLOADING state is set and saved before the re-download starts, so the shelf
             // shows the book as downloading at once.
             ReaderApplication.getInstace().currentBook.state=Book.DOWNLOADING;
                 ShelvesDataManager.saveBookState(ReaderApplication.getInstace().crrentActivity,ReaderApplication.getInstace().currentBook);
             Utils.downLoadBookAgain(ReaderApplication.getInstace().crrentActivity, ReaderApplication.getInstace().currentBook, false, ReaderApplication.getInstace().currentBook.mName, new DownloadListener("LogDownloadListener") {
                                @Override
                                public void onStart(Progress progress) {
                                }

                                @Override
                                public void onProgress(Progress progress) {
                                    // The listener only logs progress; finishing, failing or
                                    // removing a download triggers no follow-up here.
                                    Log.e("tag", "popopo==>" + progress.status + "===>" + progress.currentSize);
                                }

                                @Override
                                public void onError(Progress progress) {

                                }

                                @Override
                                public void onFinish(File file, Progress progress) {
                                  }

                                @Override
                                public void onRemove(Progress progress) {
                                }
                            });
        }


    }
}
