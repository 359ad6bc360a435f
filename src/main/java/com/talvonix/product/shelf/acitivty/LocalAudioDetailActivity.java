package com.talvonix.product.shelf.acitivty;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.BookChapter;
import com.talvonix.product.shelf.MediaDataManager;
import com.talvonix.product.shelf.fragments.LocalAudioChapterListFragment;

import java.util.ArrayList;

/**
 * Downloaded audio book: shows the finished chapters of "bookID" ("shelvesName" is its name) in a
 * LocalAudioChapterListFragment, which plays them.
 */
public class LocalAudioDetailActivity extends Activity {
    /**
     * Set by the chapter list once its view is built.
     */
    public boolean loadInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String bookID = getIntent().getStringExtra("bookID");
        ArrayList<BookChapter> chapters = MediaDataManager.getFinishBookList(this, bookID);
        if (chapters.isEmpty()) {
            Toast.makeText(this, "正在下载中，请稍候点击", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Book book = new Book();
        book.bookID = bookID;
        book.mName = getIntent().getStringExtra("shelvesName");
        book.mCoverPath = chapters.get(0).mCoverPath;
        book.chapterList = chapters;
        setTitle(book.mName);
        // The fragment holds the book itself, so a new one is made every time.
        LocalAudioChapterListFragment fragment = new LocalAudioChapterListFragment();
        fragment.setArguments(book);
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
