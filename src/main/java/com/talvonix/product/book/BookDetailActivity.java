/*
 * Book detail screen that shows one book, identified by the bookID and shelvesID intent extras, as
 * four fragments: basic info, image preview, related books and comment preview. On first creation
 * it builds the fragments, passes them the ids as arguments and adds them to their containers in a
 * single transaction. Other code can post a MSG_WHAT_GRADE message to the public handler, carrying
 * an average grade and a comment count. The handler finds the basic-info fragment by its container
 * id and asks it to refresh its grade display. The activity also exposes the book id, a
 * bookVersion value that is set only from outside, and a back action.
 */
package com.talvonix.product.book;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.book.fragment.BasicInfoFragment;
import com.talvonix.product.book.fragment.CommentPreviewFragment;
import com.talvonix.product.book.fragment.ImagePreviewFragment;
import com.talvonix.product.book.fragment.RelBookFragment;

import java.lang.ref.WeakReference;

public class BookDetailActivity extends ImageCacheActivity {
    public static final int REQUEST_CODE_LOGIN = 1002;

    public static final String EXTRA_BOOK_CODE = "bookCode";
    public static final String EXTRA_BOOK = "book";
    public static final String EXTRA_BOOK_ID = "bookID";
    public static final String EXTRA_SHELVES_ID = "shelvesID";
    public static final String EXTRA_SHELVES_NAME = "shelvesName";
    public static final String EXTRA_LOCAL = "local";
    /**
     * Shelf id "1" is the fallback whenever the intent carries no shelvesID.
     */
    private String shelvesID = "1";

    public static final int MSG_WHAT_GRADE = 0;
    public static final String MSG_DATA_KEY_AVG_GRADE = "avgGrade";
    public static final String MSG_DATA_KEY_COMMENT_SUM = "commentSum";

    /**
     * Public so fragments or callbacks can post grade updates to it on the main thread.
     */
    public Handler handler = new MyHandler(this);

    private String bookID;
    private String bookVersion;
    private ImageView img_dl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_detail);

        bookID = getIntent().getStringExtra(EXTRA_BOOK_ID);
        shelvesID = getIntent().getStringExtra(EXTRA_SHELVES_ID);
        if (shelvesID == null) {
            shelvesID = "1";
        }
        // Fragments are created only on a fresh start. After recreation the fragment manager
        // restores the existing ones, and adding them again would stack duplicates in each
        // container.
        if (savedInstanceState == null) {
            BasicInfoFragment basicInfoFragment = new BasicInfoFragment();
            ImagePreviewFragment imagePreviewFragment = new ImagePreviewFragment();
            CommentPreviewFragment commentPreviewFragment = new CommentPreviewFragment();
            RelBookFragment relBookFragment = new RelBookFragment();
            // Without a book id the fragments receive no arguments at all, so they must cope with
            // a null arguments Bundle.
            if (!TextUtils.isEmpty(bookID)) {
                // The capacity of 1 is only an initial size hint; the Bundle grows to hold both
                // keys.
                Bundle bundle = new Bundle(1);
                bundle.putString("bookID", bookID);
                bundle.putString("shelvesID", shelvesID);
                basicInfoFragment.setArguments(bundle);
            }

            if (!TextUtils.isEmpty(bookID)) {
                Bundle bundle = new Bundle(1);
                bundle.putString("bookID", bookID);
                bundle.putString("shelvesID", shelvesID);
                // One Bundle instance is shared by the three remaining fragments, so changing it
                // would change the arguments of all three.
                imagePreviewFragment.setArguments(bundle);
                commentPreviewFragment.setArguments(bundle);
                relBookFragment.setArguments(bundle);
            }

            // All four fragments are added in one commit, so they appear together.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_container_basic_info, basicInfoFragment);
            fragmentTransaction.add(R.id.fl_container_image_preview, imagePreviewFragment);
            fragmentTransaction.add(R.id.fl_container_rel_book, relBookFragment);
            fragmentTransaction.add(R.id.fl_container_comment_preview, commentPreviewFragment);
            fragmentTransaction.commit();
        }

        // Runs on every creation, including after a restore, because views are recreated even when
        // fragments are not.
        setTopBarTitle();
    }

    private void setTopBarTitle() {
        ((TextView) findViewById(R.id.tv_title_top_bar)).setText(R.string.book_detail);
        img_dl = (ImageView) findViewById(R.id.img_dl);
        img_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Public with a single View parameter, the shape Android requires for a click handler declared
     * in a layout.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    public String getBookVersion() {
        return bookVersion;
    }

    /**
     * Nothing in this activity sets bookVersion, so getBookVersion returns null until some other
     * code calls this.
     */
    public void setBookVersion(String bookVersion) {
        this.bookVersion = bookVersion;
    }


    public String getBookID() {
        return bookID;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Static and holding only a weak reference, so messages still queued do not keep a finished
     * activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<BookDetailActivity> mActivity;

        public MyHandler(BookDetailActivity activity) {
            mActivity = new WeakReference<BookDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored. Absent bundle keys read as 0, giving
            // a grade of 0.0 and a count of 0.
            if (msg.what == MSG_WHAT_GRADE) {
                Bundle data = msg.getData();
                float avgGrade = data.getFloat(MSG_DATA_KEY_AVG_GRADE);
                int commentSum = data.getInt(MSG_DATA_KEY_COMMENT_SUM);
                Fragment fragmentBasicInfo = mActivity.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_basic_info);
                // The instanceof test also rejects null, so nothing happens if the basic-info
                // container holds no such fragment.
                if (fragmentBasicInfo instanceof BasicInfoFragment) {
                    ((BasicInfoFragment) fragmentBasicInfo).refreshGradeInfo(avgGrade, commentSum);
                }
            }
        }
    }
}
