/*
 * Lists the finished downloads that belong to one book, whose id and name come from the launching
 * intent. initData filters the restored finished download tasks by that id. It fills the list
 * shared with the adapter and refreshes it once. Tapping an item name only acts for book type 15.
 * It opens the player when a playlist for that book is cached, and the audio detail screen
 * otherwise. Before starting the player, playAudio updates that cached playlist.
 */
package com.talvonix.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.audio.PlayAudioActivity;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.player.PlayList;
import com.talvonix.product.player.Song;
import com.talvonix.product.shelf.LocalAudioFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DownBookInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list instance is handed to the adapter, so initData only adds to it and then calls
     * notifyDataSetChanged.
     */
    private List<Book> bookList = new ArrayList<>();
    private String booId;
    private String bookName;
    private CommonAdapter<Book> adapter;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_book_info);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // If the extra is absent, booId is null, equals never matches in initData, and the list
        // stays empty.
        booId = getIntent().getStringExtra("bookId");
        bookName = getIntent().getStringExtra("bookName");
        tvBookName.setText(bookName);

        adapter = new CommonAdapter<Book>(this, R.layout.down_book_info_item, bookList) {
            @Override
            protected void convert(ViewHolder viewHolder, final Book book, int position) {
                if (book != null) {
                    viewHolder.setText(R.id.tv_name, book.mediaName);
                    // mData holds the byte total written as a decimal string by initData, so
                    // Long.valueOf can parse it for display.
                    viewHolder.setText(R.id.tv_size, bytes2kb(Long.valueOf(book.mData)));
                }
                viewHolder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items of any other bookType ignore the tap.
                        if (book.bookType == 15) {
                            Bundle bundle = new Bundle();
                            try {
                                // The key is built the same way as in playAudio. A cached entry
                                // means playAudio can read and cast the playlist stored under it.
                                if (mCache.get(mCache.BOOK_DETALL + book.bookID + "playlist") != null) {
                                    playAudio(mCache, book.bookID, book.mediaName);
                                }else {
                                    bundle.putString("bookId", book.bookID);
                                    Intent intent = new Intent(getApplicationContext(), AudioDetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);

        initData();

    }


    private void playAudio(ACache mCache, String audioID, String name) {
        Intent i = new Intent(DownBookInfoActivity.this, PlayAudioActivity.class);
        Bundle localBundle = new Bundle();
        PlayList playList = (PlayList) mCache.getAsObject(mCache.BOOK_DETALL
                + audioID + "playlist");
        //标记本地已下载的曲目，并定位到所选曲目
        for(int j=0; j<playList.getSongs().size(); j++) {
            Song song = playList.getSongs().get(j);
            String path = Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + audioID +
                    File.separator + LocalAudioFragment.getFileName(song.getPath());
            if (new File(path).exists()) {
                song.setFavorite(true);
            }else {
                song.setFavorite(false);
            }
            if (song.getDisplayName().equals(name)) {
                playList.setPlayingIndex(j);
            }
        }
        // Writes the playlist back under the same key so the updated flags and playing index are
        // in the cache before the player screen starts.
        mCache.put(mCache.BOOK_DETALL + audioID + "playlist", playList);
        localBundle.putInt("type", 0);
        localBundle.putString("bookId", audioID);
        i.putExtras(localBundle);
        startActivity(i);
    }


    /**
     * Reached both from the binder's debounced listener and from this annotation. Only the back id
     * is handled, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initData() {
        // Each finished task's extra1 must hold a Book, or the cast below throws.
        List<DownloadTask> list = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for (int i = 0; i < list.size(); i++) {
            Book info = (Book) list.get(i).progress.extra1;
            if (info.bookID.equals(booId)) {
                // Overwrites mData with the task's total size in bytes, which the adapter later
                // formats with bytes2kb.
                info.mData = String.valueOf(list.get(i).progress.totalSize);
                bookList.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Divides by 1048576 to two decimals, rounding away from zero, and uses MB only when the
     * result exceeds 1. Otherwise it divides by 1024. For example, 1572864 bytes gives "1.5MB".
     * Exactly 1048576 is not above 1, so it gives "1024.0KB". 1000 bytes is 0.9765625 KB, which
     * rounds up to "0.98KB".
     */
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }

}
