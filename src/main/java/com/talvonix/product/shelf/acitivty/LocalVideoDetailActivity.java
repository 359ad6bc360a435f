package com.talvonix.product.shelf.acitivty;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talvonix.product.book.bean.BookChapter;
import com.talvonix.product.shelf.MediaDataManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays a downloaded video book: the finished chapters of "bookID" from the media table, starting
 * with the first.
 */
public class LocalVideoDetailActivity extends VideoDetailActivity {

    private ArrayList<BookChapter> chapters = new ArrayList<>();

    @Override
    protected void loadBanner(String bookid) {
        chapters = MediaDataManager.getFinishBookList(this, bookid);
        if (chapters.isEmpty()) {
            Toast.makeText(this, "正在下载中，请稍候点击", Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String, String> first = new HashMap<>();
        first.put("path", chapters.get(0).mData);
        first.put("mediaId", chapters.get(0).mediaId);
        playVideo(first);
    }

    /**
     * Plays the local file "path" of the chapter.
     */
    @Override
    public void playVideo(HashMap<String, String> chapterInfo) {
        String path = chapterInfo.get("path");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(path);
        videoView.start();
    }
}
